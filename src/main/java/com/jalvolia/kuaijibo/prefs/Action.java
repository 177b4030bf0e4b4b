package com.jalvolia.kuaijibo.prefs;

import android.app.Activity;

/**
 * A view update made by a network callback (which runs on a worker thread): action() runs
 * onAction() on the activity's UI thread.
 */
public abstract class Action implements Runnable {

	public abstract void onAction();

	public void action(Activity activity) {
		// When called on the UI thread itself, onAction runs at once instead of being posted.
		activity.runOnUiThread(this);
	}

	@Override
	public void run() {
		onAction();
	}
}
