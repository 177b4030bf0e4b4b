/*
 * Shows a short toast with a fixed text whenever the VOD site's init task reports back; isSucc,
 * actionId and desc are not read.
 */
package com.jalvolia.kuaijibo.ui.jiaoshi;

import android.widget.Toast;

import com.gensee.taskret.OnTaskRet;

class WatchInitTaskListener implements OnTaskRet {
    final WatchVideoActivity activity;

    WatchInitTaskListener(WatchVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTaskRet(boolean isSucc, int actionId, String desc) {
    	Toast.makeText(activity, "zheshiinit", Toast.LENGTH_SHORT).show();
    }
}
