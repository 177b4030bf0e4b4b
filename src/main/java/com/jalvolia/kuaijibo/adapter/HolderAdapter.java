package com.jalvolia.kuaijibo.adapter;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;

/**
 * A list adapter whose rows are made by createView and filled by the holder that createHolder
 * builds for the row.
 */
public abstract class HolderAdapter<T> extends BaseAdapter {
	protected final Context context;

	public HolderAdapter(Context context) {
		this.context = context;
	}

	protected abstract View createView();

	protected abstract ViewHolder createHolder(View view);

	/**
	 * Each row gets one holder; init fills it with the item at the given position.
	 */
	protected abstract class ViewHolder {
		public abstract void init(int position);
	}
}
