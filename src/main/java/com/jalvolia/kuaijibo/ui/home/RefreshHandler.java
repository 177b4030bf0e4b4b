package com.jalvolia.kuaijibo.ui.home;

import android.os.Handler;
import android.os.Message;

/**
 * Shows the stored content again and ends the pull-to-refresh, on any message.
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
		activity.showContent();
        activity.refresh.finishRefresh();
	}
}
