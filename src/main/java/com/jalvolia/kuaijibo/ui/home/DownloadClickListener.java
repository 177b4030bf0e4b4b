/*
 * Starts the app download from the update label: shows a toast, sets the application's download
 * flag, binds DownloadService through activity.conn and then starts it.
 */
package com.jalvolia.kuaijibo.ui.home;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.jalvolia.kuaijibo.ui.zhanghu.update.DownloadService;

class DownloadClickListener implements View.OnClickListener {
	final UpdateHandler handler;

	DownloadClickListener(UpdateHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onClick(View v) {
		handler.activity.commonToast("会计播正在下载");
		handler.activity.app.setDownload(true);
		
		// BIND_AUTO_CREATE creates the service if needed, and the added startService keeps it
		// running after unbinding; isBinded records whether the bind succeeded.
		Intent intent = new Intent(handler.activity, DownloadService.class);
		handler.activity.isBinded = handler.activity.getApplicationContext().bindService(intent, handler.activity.conn,
				Context.BIND_AUTO_CREATE);

		handler.activity.startService(intent);
	}
}
