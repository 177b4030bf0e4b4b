/*
 * Works like LessonOpenClickListener, but opens the live video only once the activity's shared
 * countdown is at or below 20 minutes; an earlier tap shows only a toast.
 */
package com.jalvolia.kuaijibo.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.jalvolia.kuaijibo.ui.jiaoshi.SimpleOnliveVideoActivity;

class LessonTimedClickListener implements View.OnClickListener {
	final JiaoShiActivity activity;
	final int position;

    LessonTimedClickListener(JiaoShiActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// more than 20 minutes before the lesson starts
		if (activity.countdown.timeLeft > 1200000L) {
			// Example: a timeLeft of 1,500,000 ms shows this toast, while exactly 1,200,000 fails
			// the strict test and opens the video.
			activity.commonToast("客官不要急啦，直播还没有开始呢^_^");
		} else {
			Intent videoIntent = new Intent(activity, SimpleOnliveVideoActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("Lesson", activity.pageLessons.get(position - 1));
			videoIntent.putExtras(bundle);
			activity.startActivity(videoIntent);
		}
	}
}
