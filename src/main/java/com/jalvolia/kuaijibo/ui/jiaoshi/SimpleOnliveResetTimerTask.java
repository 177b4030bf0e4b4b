/*
 * When the timer fires, clears the static exitPending flag shared by every
 * SimpleOnliveVideoActivity instance; it touches no instance state.
 */
package com.jalvolia.kuaijibo.ui.jiaoshi;

import java.util.TimerTask;

class SimpleOnliveResetTimerTask extends TimerTask {
	final SimpleOnliveVideoActivity activity;

	SimpleOnliveResetTimerTask(SimpleOnliveVideoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		SimpleOnliveVideoActivity.exitPending = false;
	}
}
