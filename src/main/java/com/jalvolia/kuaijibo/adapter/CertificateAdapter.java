/*
 * Binds a list of key-value maps to rows inflated from the biyezhengshu_adapter layout, one row
 * per map in list order. Each row gets two text views and an image view filled from three fixed
 * keys of the map at that position. The type and lessons passed to the constructor are stored with
 * the context and inflater.
 */
package com.jalvolia.kuaijibo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvolia.kuaijibo.R;
import com.jalvolia.kuaijibo.domain.Lesson;

import java.util.ArrayList;
import java.util.HashMap;

public class CertificateAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private ArrayList<HashMap<String, Object>> data;
	private Context context;
	private int type;
	private  ArrayList<Lesson> lessons;
	


	public CertificateAdapter(Context c,
			ArrayList<HashMap<String, Object>> data, int type,ArrayList<Lesson> lessons) {
		context = c;
		inflater = LayoutInflater.from(c);
		this.data = data;
		this.type = type;
		this.lessons = lessons;
	}

	@Override
	public int getCount() {
		// A null list gives zero rows, so getView is never reached for it.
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

		// A layout is inflated only when no recycled row is supplied. A recycled row has all three
		// views overwritten below, so nothing from its earlier position remains.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.biyezhengshu_adapter, null);
		}
		LinearLayout wanchengkecheng = (LinearLayout)convertView.findViewById(R.id.wanchengkecheng);
		
		TextView zhengshu_id = (TextView)convertView.findViewById(R.id.zhengshu_id);
	      ImageView zhengshu_image = (ImageView)convertView.findViewById(R.id.zhengshu_image);
	      TextView zhengshu_guli = (TextView)convertView.findViewById(R.id.zhengshu_guli);
	      // The keys "itemtext1", "itemImage" and "itemtext" must each hold a non-null value,
	      // since toString on a missing one throws NullPointerException.
	      zhengshu_id.setText(data.get(position).get("itemtext1").toString());
	      // The "itemImage" value must print as a decimal drawable resource id, because it is
	      // parsed back to an int. A non-numeric string throws NumberFormatException.
	      zhengshu_image.setImageResource(Integer.parseInt(data.get(position).get("itemImage").toString()));
	      zhengshu_guli.setText(data.get(position).get("itemtext").toString());
		return convertView;
	}
}
