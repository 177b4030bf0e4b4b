/*
 * Shows one order row per map, with a course name, a price prefixed with "￥", a time, a status
 * text and a fixed drawable. The row count follows the map list, but payInformations is indexed by
 * the same position, so it must be at least as long. Every bind asks the CourseRepository, created
 * once in the constructor, for the product whose id comes from the PayInformation at that
 * position. It does this before filling the row.
 */
package com.jalvolia.kuaijibo.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvolia.kuaijibo.R;
import com.jalvolia.kuaijibo.data.CourseRepository;
import com.jalvolia.kuaijibo.domain.PayInformation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OrderStatusAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private ArrayList<HashMap<String, Object>> data;
	private Context context;
	private List<PayInformation> payInformations;
	private CourseRepository productDao;


	public OrderStatusAdapter(Context c,
			ArrayList<HashMap<String, Object>> data, List<PayInformation> payInformations) {
		context = c;
		inflater = LayoutInflater.from(c);
		this.data = data;
		this.payInformations = payInformations;
		// One repository per adapter is built from the given context.
		this.productDao = new CourseRepository(c);

	}
	@Override
	public int getCount() {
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

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.order_status_adapter, null);
		}
		// This runs on every getView call, including each rebind of a recycled row while
		// scrolling.
		productDao.selectProductById(payInformations.get(position)
					.getProductId());
		
		TextView dingdan_course_name = (TextView)convertView.findViewById(R.id.dingdan_course_name);
	      TextView dingdan_course_jiaqian = (TextView)convertView.findViewById(R.id.dingdan_course_jiaqian);
	      TextView zhifutime = (TextView)convertView.findViewById(R.id.zhifutime);
	      TextView zhifuzhuangtai = (TextView)convertView.findViewById(R.id.zhifuzhuangtai);
	      
	      // Only a status equal to this fixed string sets the status text color to black.
	      if (data.get(position).get("zhifuzhuangtai").toString().equals("已支付")) {
	    	  zhifuzhuangtai.setTextColor(Color.BLACK);
		}
	      ImageView dingdan_image = (ImageView)convertView.findViewById(R.id.dingdan_image);
	      
	      dingdan_course_name.setText(data.get(position).get("name").toString());
	      dingdan_course_jiaqian.setText("￥"+data.get(position).get("jiaqian").toString());
	      // Every "T" in the time becomes a space, so a value of the form dateTtime shows as date
	      // time.
	      zhifutime.setText(data.get(position).get("zhifushijian").toString().replace("T", " "));
	      zhifuzhuangtai.setText(data.get(position).get("zhifuzhuangtai").toString());
		
		dingdan_image.setImageResource(R.drawable.payed_order);
		return convertView;
	}
}
