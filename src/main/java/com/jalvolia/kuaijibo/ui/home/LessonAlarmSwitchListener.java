/*
 * Arms or cancels the lesson reminder alarm when the switch flips, using activity.alarmIntent as
 * the PendingIntent; without a currentLesson, flipping the switch does nothing.
 */
package com.jalvolia.kuaijibo.ui.home;

import android.app.AlarmManager;
import android.content.Context;
import android.os.SystemClock;
import android.widget.CompoundButton;

class LessonAlarmSwitchListener implements CompoundButton.OnCheckedChangeListener {
	final ZhangHuActivity activity;

    LessonAlarmSwitchListener(ZhangHuActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (activity.currentLesson != null) {
			if (isChecked) {
				// alarm fires 20 minutes before the lesson begins
				long countTime = ZhangHuActivity.getTimeInterval(activity.currentLesson.getLesDate() + " " + activity.currentLesson.getLesBeginTime()) - 1200000L;
				AlarmManager am = (AlarmManager)activity.getSystemService(Context.ALARM_SERVICE);
				// Example: a lesson 30 minutes away gives 1,800,000 − 1,200,000 = 600,000 ms, so
				// the alarm is set 10 minutes from now; within 20 minutes countTime is zero or
				// less and no alarm is set.
				if (countTime > 0) {
					am.set(AlarmManager.ELAPSED_REALTIME, countTime + SystemClock.elapsedRealtime(), activity.alarmIntent);
				}
			} else {
				AlarmManager am = (AlarmManager)activity.getSystemService(Context.ALARM_SERVICE);
				am.cancel(activity.alarmIntent);
			}
		}
	}
}
