package com.jalvolia.kuaijibo.prefs;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The machine id the payment requests send: the phone's IMEI, or the date and time when the
 * device gives none.
 */
public class DeviceInfo {

	public static String getPhoneIMEI(Context context) {
		try {
			// Null when the phone-state permission is missing; callers then fall back to
			// getDateTime.
			return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
		} catch (SecurityException e) {
			return null;
		}
	}

	public static String getDateTime() {
		// Fourteen digits in local time, from the year down to the second.
		return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
	}
}
