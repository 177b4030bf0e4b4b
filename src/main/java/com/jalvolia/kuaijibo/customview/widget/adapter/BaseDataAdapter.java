/*
 * Partial ItemAdapter base that gives a null empty item and keeps registered DataSetObserver
 * objects in a list created on demand; subclasses still supply getItem and getItemsCount.
 */
package com.jalvolia.kuaijibo.customview.widget.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

import java.util.LinkedList;
import java.util.List;

public abstract class BaseDataAdapter
        implements ItemAdapter

{
    /**
     * Stays null until the first registration creates it, which is why unregister checks for null
     * first.
     */
    private List<DataSetObserver> observers;
    
    public View getEmptyItem(View convertView, ViewGroup parent)
    {
        return null;
    }
    
    public void registerDataSetObserver(DataSetObserver observer)
    {
        if (this.observers == null)
        {
            this.observers = new LinkedList();
        }
        this.observers.add(observer);
    }
    
    public void unregisterDataSetObserver(DataSetObserver observer)
    {
        if (this.observers != null) {
            this.observers.remove(observer);
        }
    }
}
