/*
 * Each scroll start schedules a ScrollResetRunnable for three seconds later; each scroll end marks
 * the activity busy and prints the wheel's current item.
 */
package com.jalvolia.kuaijibo.ui.xuangou;

import android.os.Handler;

import com.jalvolia.kuaijibo.customview.widget.WheelView;

class WheelScrollListener implements
		com.jalvolia.kuaijibo.customview.widget.OnWheelScrollListener {
	
	final SweepstakesActivity activity;
	
	WheelScrollListener(SweepstakesActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onScrollingStarted(WheelView wheel) {
		// new Handler() binds to the calling thread's Looper, so this must be called on a thread
		// that has one.
		new Handler().postDelayed(new ScrollResetRunnable(this),
				3000L);
	}

	@Override
	public void onScrollingFinished(WheelView wheel) {
		activity.isBusy = true;
		System.out.println("轮子---->" + wheel.getCurrentItem());
	}

}
