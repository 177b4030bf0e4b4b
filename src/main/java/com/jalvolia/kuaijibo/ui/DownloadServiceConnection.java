/*
 * Connects a BaseActivity to the DownloadService it binds by storing the service's binder in the
 * activity's binder field.
 */
package com.jalvolia.kuaijibo.ui;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.jalvolia.kuaijibo.ui.zhanghu.update.DownloadService;

/**
 * Hands the bound DownloadService's binder to the activity.
 */
class DownloadServiceConnection implements ServiceConnection {
	final BaseActivity activity;

	DownloadServiceConnection(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		activity.binder = (DownloadService.DownloadBinder) service;
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		// Cleared so that activity.binder is null again whenever the service is not connected.
		activity.binder = null;
	}
}
