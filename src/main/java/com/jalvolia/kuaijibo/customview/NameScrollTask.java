package com.jalvolia.kuaijibo.customview;

import android.app.Activity;
import android.widget.ListView;

import com.jalvolia.kuaijibo.adapter.SweepstakesAdapter;

import java.util.ArrayList;
import java.util.TimerTask;

/**
 * The lottery's winners ticker: shows the winners in the endless SweepstakesAdapter and, each
 * time the timer fires, scrolls the list on by one pixel on the UI thread.
 */
public class NameScrollTask extends TimerTask {

	private final Activity activity;
	private final ListView listView;
	private final Runnable scroll = new Runnable() {
		@Override
		public void run() {
			// Scrolls one pixel with no animation time.
			listView.smoothScrollBy(1, 0);
		}
	};

	public NameScrollTask(Activity activity, ListView listView, ArrayList<String> phones,
			ArrayList<String> nickNames, ArrayList<String> times) {
		this.activity = activity;
		this.listView = listView;
		listView.setAdapter(new SweepstakesAdapter(activity, phones, nickNames, times));
	}

	@Override
	public void run() {
		// The timer calls run on its own thread, and views may only be touched on the UI thread.
		activity.runOnUiThread(scroll);
	}
}
