/*
 * Cycles without end through three parallel string lists: phone numbers, nicknames and times. Each
 * list is indexed by the row position modulo its own size. Rows reuse a SweepstakesViewHolder
 * stored as the view's tag. The phone number passes through CommonUtils.getPwPhone before it is
 * shown.
 */
package com.jalvolia.kuaijibo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalvolia.kuaijibo.R;
import com.jalvolia.kuaijibo.prefs.CommonUtils;

import java.util.ArrayList;

public class SweepstakesAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private ArrayList<String> phones;
	private ArrayList<String> nickNames;
	private ArrayList<String> times;
 
	public SweepstakesAdapter(Context c, ArrayList<String> phones,
			ArrayList<String> nickNames, ArrayList<String> times) {
		context = c;
		this.times = times;
		this.nickNames = nickNames;
		this.phones = phones;
		inflater = LayoutInflater.from(c);
	}

	@Override
	public int getCount() {
		// Integer.MAX_VALUE makes the list scroll without end. Each list must be non-empty, or the
		// modulo throws ArithmeticException.
		return Integer.MAX_VALUE;
	}

	@Override
	public Object getItem(int position) {
		// With 3 phones, position 5 gives index 2.
		return phones.get(position%phones.size());
	}

	@Override
	public long getItemId(int position) {
		return position%phones.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SweepstakesViewHolder holder;
        if (convertView == null) {
            holder = new SweepstakesViewHolder();

            //根据文件获取一个View
            convertView = inflater.inflate(R.layout.sweepstakes_adapter, null);
            //根据控件ID找到对应的控件
            holder.nickName = (TextView) convertView.findViewById(R.id.nick_name_sweepstakes);
            holder.time = (TextView) convertView.findViewById(R.id.time_sweepstakes);
            holder.dayNumber = (TextView) convertView.findViewById(R.id.day_number_sweepstakes);
            //convertView.setTag()就是让此布局文件和控件视图进行绑定
            convertView.setTag(holder);
        } else {
            //重用convertView
            holder = (SweepstakesViewHolder) convertView.getTag();
        }
		// Each list wraps by its own size, so lists of different lengths drift apart. With 3
		// nicknames and 2 times, row 3 shows nickname 0 and time 1.
		holder.nickName.setText(nickNames.get(position%nickNames.size()));
		holder.dayNumber.setText(times.get(position%times.size()));
		// The holder's time view shows the phone after getPwPhone, and dayNumber shows the entry
		// from times.
		holder.time.setText(CommonUtils.getPwPhone(phones.get(position%phones.size())));
		
		return convertView;
	}

	/**
	 * Caches a row's three text views so a recycled row skips findViewById.
	 */
	static class SweepstakesViewHolder {
		TextView nickName;
		TextView time;
		TextView dayNumber;
	}
}
