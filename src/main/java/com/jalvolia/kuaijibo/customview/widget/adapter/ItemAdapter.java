/*
 * Contract for a source of item views: an item count, a view for each index, a view for the empty
 * case, and registration of DataSetObserver listeners.
 */
package com.jalvolia.kuaijibo.customview.widget.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

public interface ItemAdapter {
    public abstract View getEmptyItem(View convertView,
            ViewGroup parent);
    
    public abstract View getItem(int index, View convertView,
            ViewGroup parent);
    
    public abstract int getItemsCount();
    
    public abstract void registerDataSetObserver(
            DataSetObserver observer);
    
    public abstract void unregisterDataSetObserver(
            DataSetObserver observer);
}
