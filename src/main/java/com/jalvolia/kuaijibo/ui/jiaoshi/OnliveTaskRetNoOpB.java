/*
 * Completion callback that discards its arguments; the held activity reference goes unused in this
 * class.
 */
package com.jalvolia.kuaijibo.ui.jiaoshi;

import com.gensee.taskret.OnTaskRet;

class OnliveTaskRetNoOpB implements OnTaskRet {
	final SimpleOnliveVideoActivity activity;

	OnliveTaskRetNoOpB(SimpleOnliveVideoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTaskRet(boolean arg0, int arg1, String arg2) {

	}
}
