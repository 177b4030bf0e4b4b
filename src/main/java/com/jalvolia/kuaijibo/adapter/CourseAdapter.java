/*
 * Feeds a list one row per title, reusing a recycled row when one is passed in. Each row's text
 * comes from titles and its picture from imageIds at the same position, so the two lists run in
 * parallel and titles alone sets the row count.
 */
package com.jalvolia.kuaijibo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvolia.kuaijibo.R;

import java.util.ArrayList;

/**
 * Course rows: the title and the image resource at the same index.
 */
public class CourseAdapter extends BaseAdapter {
	private final LayoutInflater inflater;
	private final ArrayList<String> titles;
	private final ArrayList<Integer> imageIds;

	public CourseAdapter(Context context, ArrayList<String> titles, ArrayList<Integer> imageIds) {
		inflater = LayoutInflater.from(context);
		this.titles = titles;
		this.imageIds = imageIds;
	}

	@Override
	public int getCount() {
		// imageIds must hold at least this many entries, because getView reads it at every
		// position counted here.
		return titles.size();
	}

	@Override
	public Object getItem(int position) {
		return titles.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row already has the layout, so the layout is inflated only when none is
		// passed; either way both views are refilled for the new position.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.course_adapter, null);
		}
		((TextView) convertView.findViewById(R.id.course_adapter_title)).setText(titles.get(position));
		((ImageView) convertView.findViewById(R.id.course_adapter_image)).setImageResource(imageIds.get(position));
		return convertView;
	}
}
