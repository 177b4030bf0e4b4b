package com.jalvolia.kuaijibo.customview.widget.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

public interface ItemAdapter {
    public abstract View getEmptyItem(View paramView,
            ViewGroup paramViewGroup);
    
    public abstract View getItem(int paramInt, View paramView,
            ViewGroup paramViewGroup);
    
    public abstract int getItemsCount();
    
    public abstract void registerDataSetObserver(
            DataSetObserver paramDataSetObserver);
    
    public abstract void unregisterDataSetObserver(
            DataSetObserver paramDataSetObserver);
}
