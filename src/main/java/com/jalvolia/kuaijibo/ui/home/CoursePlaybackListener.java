/*
 * Opens CalendarPlayback for one course cycle, using the list position fixed when the listener was
 * built.
 */
package com.jalvolia.kuaijibo.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.jalvolia.kuaijibo.ui.jiaoshi.CalendarPlayback;

/**
 * 课程回放事件
 */
class CoursePlaybackListener implements View.OnClickListener {
    final JiaoShiActivity activity;
    final int position;

    CoursePlaybackListener(JiaoShiActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View view) {

    Intent intent = new Intent(activity, CalendarPlayback.class);
    Bundle bundle = new Bundle();
    // The cycle id is kept as a string in activity.cycleIds and parsed here, so a non-numeric
    // entry throws NumberFormatException and the screen is not opened.
    intent.putExtra("jiaoshi_course_id",Integer.parseInt(activity.cycleIds.get(position)));
    intent.putExtras(bundle);
    activity.startActivity(intent);
    }
}
