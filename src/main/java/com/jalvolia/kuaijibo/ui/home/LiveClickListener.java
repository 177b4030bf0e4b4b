/*
 * Opens the live video screen for the first lesson in pageLessons, unless the activity's countdown
 * says the live session is still too far off.
 */
package com.jalvolia.kuaijibo.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.jalvolia.kuaijibo.ui.jiaoshi.SimpleOnliveVideoActivity;

/**
 * 直播点击事件
 */
class LiveClickListener implements View.OnClickListener {

    final JiaoShiActivity activity;

    LiveClickListener(JiaoShiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // With more than 1200000 left on the countdown only a toast is shown; at or below it, the
        // lesson is passed as a Serializable extra under the key Lesson.
        if (activity.countdown.timeLeft > 1200000)
            activity.commonToast("客官不要急啦，直播还没有开始呢^_^");
        else {
            Intent intent = new Intent(activity, SimpleOnliveVideoActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("Lesson", activity.pageLessons.get(0));
            intent.putExtras(bundle);
            activity.startActivity(intent);
        }
    }
}
