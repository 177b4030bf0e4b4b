package com.jalvolia.kuaijibo.customview;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

/**
 * The lesson reminder: the alarm that the account tab sets 20 minutes before the current lesson.
 */
public class AlarmReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Toast.makeText(context, "直播课程20分钟后开始", Toast.LENGTH_LONG).show();
	}
}
