/*
 * Opens the live video screen for a lesson row, passing the Lesson from activity.pageLessons as
 * the serializable extra "Lesson".
 */
package com.jalvolia.kuaijibo.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.jalvolia.kuaijibo.ui.jiaoshi.SimpleOnliveVideoActivity;

class LessonOpenClickListener implements View.OnClickListener {
	final JiaoShiActivity activity;
	final int position;

	LessonOpenClickListener(JiaoShiActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Intent videoIntent = new Intent(activity, SimpleOnliveVideoActivity.class);
		Bundle bundle = new Bundle();
		// position is one ahead of the list index: position 1 reads pageLessons.get(0), and
		// position 0 would throw IndexOutOfBoundsException.
		bundle.putSerializable("Lesson", activity.pageLessons.get(position - 1));
		videoIntent.putExtras(bundle);
		activity.startActivity(videoIntent);
	}
}
