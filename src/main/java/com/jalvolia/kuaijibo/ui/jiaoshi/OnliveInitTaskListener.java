/*
 * Receives the result of the live SDK's init task and, whatever isSucc reports, starts the
 * activity's rtSdk with its InitParam, passing the activity itself. Nothing happens while
 * initParam is still null.
 */
package com.jalvolia.kuaijibo.ui.jiaoshi;

import com.gensee.taskret.OnTaskRet;

/**
 * 直播初始化回调
 * @ClassName: OnliveInitTaskListener
 */
class OnliveInitTaskListener implements OnTaskRet {
    final SimpleOnliveVideoActivity activity;

    OnliveInitTaskListener(SimpleOnliveVideoActivity simpleOnliveVideoActivity) {
        this.activity = simpleOnliveVideoActivity;
    }

    @Override
    public void onTaskRet(boolean isSucc, int actionId, String desc) {
        if (this.activity.initParam != null) {
            this.activity.rtSdk.initWithParam("", this.activity.initParam, this.activity);
        }
    }
}
