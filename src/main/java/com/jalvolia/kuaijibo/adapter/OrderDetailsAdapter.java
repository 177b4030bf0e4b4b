/*
 * Fills each list row, inflated from the order_details_adapter layout, with four text values read
 * by fixed keys from the map at that position. A null map list gives an empty list. Recycled rows
 * are reused, and all four fields are overwritten each time.
 */
package com.jalvolia.kuaijibo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalvolia.kuaijibo.R;

import java.util.ArrayList;
import java.util.HashMap;

public class OrderDetailsAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private ArrayList<HashMap<String, Object>> data;
	private Context context;


	public OrderDetailsAdapter(Context c,
			ArrayList<HashMap<String, Object>> data) {
		context = c;
		inflater = LayoutInflater.from(c);
		this.data = data;
	}
	@Override
	public int getCount() {
		// A null list gives zero rows.
		return (data != null ? data.size() : 0);
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		// A layout is inflated only when no recycled row is supplied. Otherwise the supplied row
		// is refilled.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.order_details_adapter, null);
		}

		TextView course_name_order = (TextView)convertView.findViewById(R.id.course_name_order);
	      TextView course_jiaqian_order = (TextView)convertView.findViewById(R.id.course_jiaqian_order);
	      TextView course_jiangjie_order = (TextView)convertView.findViewById(R.id.course_jiangjie_order);
	      TextView course_geshu_order = (TextView)convertView.findViewById(R.id.course_geshu_order);
	      
	      // The keys "name", "jiaqian", "jiangjie" and "geshu" must all be present with non-null
	      // values. A missing one throws NullPointerException on toString.
	      course_name_order.setText(data.get(position).get("name").toString());
	      course_jiaqian_order.setText(data.get(position).get("jiaqian").toString());
	      course_jiangjie_order.setText(data.get(position).get("jiangjie").toString());
	      course_geshu_order.setText(data.get(position).get("geshu").toString());
		return convertView;
	}
}
