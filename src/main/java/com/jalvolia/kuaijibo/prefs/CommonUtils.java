package com.jalvolia.kuaijibo.prefs;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.widget.ImageView;

import com.jalvolia.kuaijibo.domain.Lesson;
import com.nostra13.universalimageloader.core.ImageLoader;

import app.net.AccountApi;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Helpers the screens share: error toasts of the network callbacks (which run on worker threads,
 * so the toast is posted to the activity), lesson times, images and app details.
 */
public class CommonUtils {

	private static final String LESSON_TIME = "yyyy-MM-dd HH:mm";
	/**
	 * Static, so the one-second window covers the whole app: a tap on one screen blocks a tap on
	 * another within that second.
	 */
	private static long lastClickTime;

	/**
	 * A reply that could not be read.
	 */
	public static void showCommonErrorToast(Context context) {
		AccountApi.commonToast(context, "服务器数据异常");
	}

	/**
	 * A request that failed: -7 the server could not be reached, -8/-9 an unreadable or empty
	 * reply, -1 to -5 the server's own statuses (AccountApi.getRequestStutas).
	 */
	public static void showCommonErrorToast(Context context, int errorCode) {
		// -7 must be tested before the range below, because it is also less than -5.
		if (errorCode == -7) {
			AccountApi.commonToast(context, "网络连接失败");
		} else if (errorCode < -5) {
			showCommonErrorToast(context);
		} else {
			// Codes from -5 upward go to the server-status toast as text, so -3 is sent as "-3".
			AccountApi.getRequestStutas(context, String.valueOf(errorCode));
		}
	}

	/**
	 * True while the lesson has not begun.
	 */
	public static boolean CompareTime(Lesson lesson) {
		return isLater(lesson.getLesDate() + " " + lesson.getLesBeginTime());
	}

	/**
	 * True while the lesson has not ended.
	 */
	public static boolean CompareEndTime(Lesson lesson) {
		return isLater(lesson.getLesDate() + " " + lesson.getLesEndTime());
	}

	/**
	 * Parses in the device's time zone. A time that cannot be parsed counts as not later, so such
	 * a lesson reads as begun and ended.
	 */
	private static boolean isLater(String time) {
		try {
			return new SimpleDateFormat(LESSON_TIME).parse(time).getTime() > System.currentTimeMillis();
		} catch (ParseException e) {
			return false;
		}
	}

	public static String getFormatedDateTime(long time) {
		return new SimpleDateFormat(LESSON_TIME).format(new Date(time));
	}

	/**
	 * True when called again within a second, so a repeated tap sends one request.
	 */
	public static boolean isFastDoubleClick() {
		long now = System.currentTimeMillis();
		// lastClickTime starts at 0, so the first call is never fast. A clock set back gives a
		// negative difference, which also counts as fast.
		boolean fast = now - lastClickTime < 1000;
		lastClickTime = now;
		return fast;
	}

	/**
	 * The phone number with its middle four digits hidden.
	 */
	public static String getPwPhone(String phone) {
		// Numbers shorter than 11 characters, and null, come back unmasked.
		if (phone == null || phone.length() < 11) {
			return phone;
		}
		// "12345678901" gives "123****8901". Longer input keeps everything from index 7.
		return phone.substring(0, 3) + "****" + phone.substring(7);
	}

	public static String getLocalIpAddress(Context context) {
		WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		int ip = wifi.getConnectionInfo().getIpAddress();
		return (ip & 0xff) + "." + (ip >> 8 & 0xff) + "." + (ip >> 16 & 0xff) + "." + (ip >> 24 & 0xff);
	}

	public static void showTeacherImage(String url, ImageView view) {
		ImageLoader.getInstance().displayImage(url, view);
	}

	public static String getAppVersionName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	public static void leadUserToRatingInMarket(Context context) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			// Without a market app, no activity takes the intent; the exception is only logged.
			context.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
		}
	}
}
