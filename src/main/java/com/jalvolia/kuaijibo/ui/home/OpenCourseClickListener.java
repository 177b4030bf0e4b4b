package com.jalvolia.kuaijibo.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.jalvolia.kuaijibo.domain.Lesson;
import com.jalvolia.kuaijibo.ui.jiaoshi.SimpleOnliveVideoActivity;

/**
 * Opens the live video screen for the course page's current lesson (its index among the
 * available lessons when the page is built), with no check on start time.
 */
class OpenCourseClickListener implements View.OnClickListener {
	final JiaoShiActivity activity;
	final Lesson lesson;

	OpenCourseClickListener(JiaoShiActivity activity, int lessonIndex) {
		this.activity = activity;
		// The lesson is picked once, when the listener is built, so later changes to
		// availableLessons do not change what a tap opens; a bad index throws here.
		lesson = activity.availableLessons.get(lessonIndex);
	}

	@Override
	public void onClick(View v) {
		Intent videoIntent = new Intent(activity, SimpleOnliveVideoActivity.class);
		Bundle bundle = new Bundle();
		// The lesson travels as a Serializable extra under the key "Lesson".
		bundle.putSerializable("Lesson", lesson);
		videoIntent.putExtras(bundle);
		activity.startActivity(videoIntent);
	}
}
