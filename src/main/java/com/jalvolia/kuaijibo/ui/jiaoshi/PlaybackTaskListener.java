/*
 * Takes task results for the CalendarPlayback screen as an OnTaskRet. onTaskRet has an empty body,
 * so no result changes anything.
 */
package com.jalvolia.kuaijibo.ui.jiaoshi;

import com.gensee.taskret.OnTaskRet;

/**
 * 回放任务回调
 * @ClassName: PlaybackTaskListener
 */
class PlaybackTaskListener implements OnTaskRet {
    final CalendarPlayback playback;

    PlaybackTaskListener(CalendarPlayback calendarPlayback) {
        this.playback = calendarPlayback;
    }

    @Override
    public void onTaskRet(boolean isSucc, int actionId, String desc) {

    }
}
