/*
 * Applies WatchVideoActivity player events to its views. The init message sets the seek bar
 * maximum and the total time label, position and seek messages move the bar and current time, and
 * error messages show a toast for each known error code. Other codes change nothing.
 */
package com.jalvolia.kuaijibo.ui.jiaoshi;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

class WatchVideoHandler extends Handler{
	final WatchVideoActivity activity;
	WatchVideoHandler(WatchVideoActivity activity){
		this.activity = activity;
	}
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// The duration arrives in milliseconds. The bar max keeps milliseconds and the label uses
		// seconds, so 3725000 gives a max of 3725000 and "01:02:05".
		case 1:
			int duration = ((Integer) msg.obj).intValue();
			activity.progressBar.setMax(duration);
			duration = duration/1000;
			activity.allTimeView.setText(activity.formatTime(duration));
			activity.loadingView.setVisibility(View.GONE);
			activity.docView.setVisibility(View.VISIBLE);
			break;
		case 2:
			
			break;
		case 3:

			// A position update is skipped while seeking is true. Otherwise it falls through into
			// the seek case, which clears seeking and shows the time in the same way.
			if(activity.seeking){
				return;
				}
		case 6:
			activity.seeking = false;
			int time = (Integer)msg.obj;
			activity.progressBar.setProgress(time);
			time =( time/1000);
			activity.nowTimeView.setText(activity.formatTime(time));
			break;
		// Error codes 1 to 5 each map to one of the toasts below; any other code shows nothing.
		case 8:
			int what = ((Integer) msg.obj).intValue();
			switch (what) {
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
			default:
				break;
			}
			break;
		default:
			break;
		}
		super.handleMessage(msg);
	}
}
