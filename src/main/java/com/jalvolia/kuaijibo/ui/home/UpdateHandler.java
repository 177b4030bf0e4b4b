/*
 * Updates the account screen from background messages: code 2 marks the lesson as started, and
 * code 3 shows the result of the update check.
 */
package com.jalvolia.kuaijibo.ui.home;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;

class UpdateHandler extends Handler {
	final ZhangHuActivity activity;

    UpdateHandler(ZhangHuActivity activity) {
		super();
		this.activity = activity;
	}

	@SuppressWarnings("deprecation")
	@Override
	public void  handleMessage (Message msg) {
		switch (msg.what) {
			// Case 2 vibrates for 10 seconds and has no break, so it also runs case 3 and
			// refreshes the update label.
			case 2:
				Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
				vibrator.vibrate(10000L);
				activity.timerText.setText("课程已经开始");
			case 3:
				if (activity.updateAvailable) {
					activity.checkingUpdateText = "最新版本：" + activity.newVersion;
					activity.updateText.setText(activity.checkingUpdateText);
					activity.updateText.setOnClickListener(new DownloadClickListener(this));
					activity.updateText.setTextColor(Color.RED);
				} else {
					activity.checkingUpdateText = "暂无更新";
					activity.updateText.setText(activity.checkingUpdateText);
					activity.updateText.setTextColor(0xFFC8C8C8);
					// Removing the listener stops an earlier DownloadClickListener from firing
					// while the label says no update.
					activity.updateText.setOnClickListener(null);
				}
				break;
			default:
				break;
		}
  	}
}
