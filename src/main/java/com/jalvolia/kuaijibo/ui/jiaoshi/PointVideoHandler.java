/*
 * Updates PointVideoActivity's playback controls from messages, with msg.what choosing the action.
 * Code 1 carries the total duration, codes 3 and 6 carry the current position, and code 8 carries
 * an error code that is shown as a toast. Times arrive in milliseconds as Integer objects and are
 * shown in seconds through formatTime.
 */
package com.jalvolia.kuaijibo.ui.jiaoshi;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

class PointVideoHandler extends Handler {
	final PointVideoActivity activity;

	PointVideoHandler(PointVideoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			// 得到视频总时间信息时
			int totalTime = (Integer) msg.obj;

			activity.seekBar.setMax(totalTime);
			// The seek bar keeps milliseconds while the label gets whole seconds; for example,
			// 125400 ms becomes 125.
			totalTime = totalTime / 1000;
			activity.allTimeText.setText(activity.formatTime(totalTime));

			// 隐藏正在加载控件，打开视频展示并准备播放
			activity.loadingText.setVisibility(View.GONE);
			activity.docView.setVisibility(View.VISIBLE);
			break;
		case 3:
			// 接收视频当前播放时间，拖动进度时不处理
			if (activity.isTracking) {
				return;
			}
			// fall through
		case 6:
			activity.isTracking = false;
			int nowTime = (Integer) msg.obj;
			activity.seekBar.setProgress(nowTime);
			nowTime = nowTime / 1000;
			activity.nowTimeText.setText(activity.formatTime(nowTime));

			break;
		case 8:
			// 视频出错与否
			switch ((Integer) msg.obj) {
			case 1:
				Toast.makeText(activity, "播放失败", Toast.LENGTH_SHORT).show();
				break;
			case 2:
				Toast.makeText(activity, "暂停失败", Toast.LENGTH_SHORT).show();
				break;
			case 3:
				Toast.makeText(activity, "恢复失败", Toast.LENGTH_SHORT).show();
				break;
			case 4:
				Toast.makeText(activity, "停止失败", Toast.LENGTH_SHORT).show();
				break;
			case 5:
				Toast.makeText(activity, "进度变化失败", Toast.LENGTH_SHORT).show();
				break;
			}
			break;

		}
		super.handleMessage(msg);
	}

}
