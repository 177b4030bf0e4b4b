/*
 * Runs isNeedUpdate off the UI thread, stores the result in updateAvailable, then sends message 3
 * so UpdateHandler shows it.
 */
package com.jalvolia.kuaijibo.ui.home;

class UpdateCheckThread extends Thread {
	final ZhangHuActivity activity;

    UpdateCheckThread(ZhangHuActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.updateAvailable = activity.isNeedUpdate(activity.versiontext);
		activity.messageHandler.sendEmptyMessage(3);
	}
}
