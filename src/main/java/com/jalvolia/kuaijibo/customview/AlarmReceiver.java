package com.jalvolia.kuaijibo.customview;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.jalvolia.kuaijibo.R;

/**
 * The lesson reminder: the alarm that the account tab sets 20 minutes before the current lesson
 * posts a notification (on the channel of the 开课提醒 setting, which Android 8+ needs).
 */
public class AlarmReceiver extends BroadcastReceiver {

	private static final String CHANNEL = "lesson_reminder";

	/**
	 * The builder constructor without a channel is needed below Android 8.
	 */
	@SuppressWarnings("deprecation")
	@Override
	public void onReceive(Context context, Intent intent) {
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification.Builder builder = new Notification.Builder(context);
		// Notification channels exist only from API 26.
		if (Build.VERSION.SDK_INT >= 26) {
			// Creating it again on each alarm is harmless: an existing channel keeps its settings.
			manager.createNotificationChannel(new NotificationChannel(CHANNEL,
					context.getString(R.string.setting_item_kktx), NotificationManager.IMPORTANCE_DEFAULT));
			builder.setChannelId(CHANNEL);
		}
		builder.setSmallIcon(R.mipmap.ic_launcher).setContentTitle(context.getString(R.string.app_name))
				.setContentText("直播课程20分钟后开始");
		// The fixed id 1 makes a new reminder replace the previous one instead of adding another.
		manager.notify(1, builder.build());
	}
}
