/*
 * Runs on its Timer's thread; backPressed is static, so the reset applies to every HomeActivity
 * instance.
 */
package com.jalvolia.kuaijibo.ui.home;

import java.util.TimerTask;

/**
 * Clears HomeActivity.backPressed when the timer fires.
 */
class ExitTimerTask extends TimerTask {
	final HomeActivity activity;

    ExitTimerTask(HomeActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		HomeActivity.backPressed = false;
	}
}
