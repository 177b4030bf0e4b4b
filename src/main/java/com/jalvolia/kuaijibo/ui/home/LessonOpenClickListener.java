package com.jalvolia.kuaijibo.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.jalvolia.kuaijibo.ui.jiaoshi.SimpleOnliveVideoActivity;

import java.io.Serializable;

/**
 * Opens the live video screen for the lesson at a 1-based list position, with no check on start
 * time.
 */
class LessonOpenClickListener implements View.OnClickListener {
	final JiaoShiActivity.PageChangeListener pageListener;
	final int position;

	LessonOpenClickListener(JiaoShiActivity.PageChangeListener listener, int position) {
		pageListener = listener;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Intent videoIntent = new Intent(pageListener.this$0, SimpleOnliveVideoActivity.class);
		Bundle bundle = new Bundle();
		// The position is 1-based, so position 1 reads pageLessons index 0; position 0 would throw
		// IndexOutOfBoundsException.
		bundle.putSerializable("Lesson", (Serializable) pageListener.this$0.pageLessons.get(position - 1));
		videoIntent.putExtras(bundle);
		pageListener.this$0.startActivity(videoIntent);
	}
}
