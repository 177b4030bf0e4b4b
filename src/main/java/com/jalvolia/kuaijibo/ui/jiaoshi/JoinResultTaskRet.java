/*
 * Receives the result of a join request and logs it. Only on failure does it pass a join-failed
 * text to activity.postToUi.
 */
package com.jalvolia.kuaijibo.ui.jiaoshi;

import com.gensee.taskret.OnTaskRet;
import com.gensee.utils.RTLog;

class JoinResultTaskRet implements OnTaskRet {
	final SimpleOnliveVideoActivity activity;

	JoinResultTaskRet(SimpleOnliveVideoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTaskRet(boolean isSucc, int actionId, String desc) {
		RTLog.i("join ret = " + isSucc);
		if (!isSucc) {
			activity.postToUi("加入失败");
		}
	}
}
