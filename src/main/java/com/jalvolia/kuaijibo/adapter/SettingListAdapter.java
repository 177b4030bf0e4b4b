/*
 * Builds each settings row from a label string id and a value. The value comes from titles for the
 * first titles.length rows, then from the statuses array read from index 0, turned into a bound or
 * unbound text.
 */
package com.jalvolia.kuaijibo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalvolia.kuaijibo.R;

/**
 * Account settings rows: one per label string id. The first rows show the titles (the account),
 * the rest the binding statuses in order ("-1" unbound).
 */
public class SettingListAdapter extends BaseAdapter {
	private final LayoutInflater inflater;
	private final Context context;
	private final String[] titles;
	private final Integer[] labelIds;
	private final String[] statuses;

	public SettingListAdapter(Context context, String[] titles, Integer[] labelIds, String[] statuses) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.titles = titles;
		this.labelIds = labelIds;
		this.statuses = statuses;
	}

	@Override
	public int getCount() {
		// labelIds sets the row count, so statuses needs at least labelIds.length minus
		// titles.length entries.
		return labelIds.length;
	}

	@Override
	public Object getItem(int position) {
		return labelIds[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.setting_list_adapter, null);
		}
		((TextView) convertView.findViewById(R.id.setting_item_label)).setText(context.getString(labelIds[position]));
		String value;
		// Example: with 2 titles and 5 labels, rows 0 and 1 show titles[0] and titles[1], and rows
		// 2 to 4 read statuses[0] to statuses[2].
		if (position < titles.length) {
			value = titles[position];
		} else {
			// Any status other than exactly "-1", null included, shows as bound.
			value = "-1".equals(statuses[position - titles.length]) ? "未绑定" : "已绑定";
		}
		((TextView) convertView.findViewById(R.id.setting_item_value)).setText(value);
		return convertView;
	}
}
