package com.jalvolia.kuaijibo.ui.jiaoshi;

import com.gensee.taskret.OnTaskRet;
import com.gensee.utils.RTLog;

/**
 * Logs the join result and shows a toast only when joining fails.
 */
class JoinResultTaskRet implements OnTaskRet {
	final SimpleOnliveVideoActivity activity;

	JoinResultTaskRet(SimpleOnliveVideoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTaskRet(boolean arg0, int arg1, String arg2) {
		RTLog.i("join ret = " + arg0);
		if (!arg0) {
			activity.postToUi("加入失败");
		}
	}
}
