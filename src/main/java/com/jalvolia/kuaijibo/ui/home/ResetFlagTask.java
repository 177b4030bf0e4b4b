package com.jalvolia.kuaijibo.ui.home;

import java.util.TimerTask;

/**
 * Clears HomeActivity.flag when the timer fires.
 */
class ResetFlagTask extends TimerTask {
	final HomeActivity activity;

    ResetFlagTask(HomeActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		HomeActivity.flag = false;
	}
}
