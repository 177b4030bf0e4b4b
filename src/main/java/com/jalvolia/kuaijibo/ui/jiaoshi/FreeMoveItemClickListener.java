/*
 * Opens WatchVideoActivity for one of the first three list rows and passes it two extras: the
 * videos that JsonParser.getVideos builds from that row's course data, and that row's title. Row 0
 * uses firstCourses and titles.get(0), row 1 uses secondCourses and titles.get(1), and row 2 uses
 * thirdCourses and titles.get(2). A click on any other row does nothing.
 */
package com.jalvolia.kuaijibo.ui.jiaoshi;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.jalvolia.kuaijibo.prefs.JsonParser;

class FreeMoveItemClickListener implements AdapterView.OnItemClickListener {
	final FreeMoveActivity activity;
	
	FreeMoveItemClickListener(FreeMoveActivity activity){
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapter, View view, int position,
			long id) {

		if (position == 0) {

			Intent intent = new Intent(activity, WatchVideoActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("kechengArray",
					JsonParser.getVideos(activity.firstCourses));
			// titles needs an entry at the clicked position, or get throws
			// IndexOutOfBoundsException.
			bundle.putSerializable("courseMingzi", activity.titles.get(0));
			intent.putExtras(bundle);
			activity.startActivity(intent);

		} else if (position == 1) {

			Intent intent = new Intent(activity, WatchVideoActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("kechengArray",
					JsonParser.getVideos(activity.secondCourses));
			bundle.putSerializable("courseMingzi",activity.titles.get(1));
			intent.putExtras(bundle);
			activity.startActivity(intent);

		} else if (position == 2) {

			Intent intent = new Intent(activity, WatchVideoActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("kechengArray",
					JsonParser.getVideos(activity.thirdCourses));
			bundle.putSerializable("courseMingzi",activity.titles.get(2));
			intent.putExtras(bundle);
			activity.startActivity(intent);

		}

	}
}
