package com.jalvolia.kuaijibo.ui.home;

import android.os.Handler;
import android.os.Message;

/**
 * Ends the pull-to-refresh on any message.
 */
class RefreshHandler extends Handler {
	final IndexActivity activity;

	RefreshHandler(IndexActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
        activity.refresh.finishRefresh();
	}
}
