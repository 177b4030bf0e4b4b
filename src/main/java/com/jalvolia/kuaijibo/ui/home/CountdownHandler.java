package com.jalvolia.kuaijibo.ui.home;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.jalvolia.kuaijibo.R;
import com.jalvolia.kuaijibo.prefs.CourseTimer;

/**
 * Message 7 (obj = the lesson page, arg1 = its page number) counts down, once a second while that
 * page stays current, the time left to the lesson's start in its course_remaining_time, and keeps
 * countdown.timeLeft current for the live-entry checks.
 */
class CountdownHandler extends Handler {
	final JiaoShiActivity activity;

	CountdownHandler(JiaoShiActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// arg1 ties each tick to its page, so pending ticks from an earlier page end here.
		if (msg.what != 7 || msg.arg1 != activity.currentPosition) {
			return;
		}
		// Only the current page counts down: the ticks of the page shown before stop here.
		removeMessages(7);
		TextView timeText = (TextView) ((View) msg.obj).findViewById(R.id.course_remaining_time);
		// timeLeft is cut by 1000 per tick instead of being read again from the clock, so handler
		// delays make it lag real time.
		long left = activity.countdown.timeLeft;
		if (left > 0) {
			// 90061000 ms shows "距离开课 1天01:01:01".
			timeText.setText(String.format("距离开课 %d天%02d:%02d:%02d", left / 86400000,
					left / 3600000 % 24, left / 60000 % 60, left / 1000 % 60));
		} else if (new CourseTimer(activity.endTime).timeLeft > 0) {
			timeText.setText("正在直播");
		} else {
			timeText.setText("直播已结束");
			return;
		}
		activity.countdown.timeLeft -= 1000;
		// A copy is needed because msg is recycled once handleMessage returns.
		sendMessageDelayed(Message.obtain(msg), 1000);
	}
}
