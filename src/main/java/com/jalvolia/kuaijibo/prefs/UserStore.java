package com.jalvolia.kuaijibo.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.jalvolia.kuaijibo.util.StringDecryptor;

import app.user.UserInfo;

import org.json.JSONObject;

/**
 * The signed-in user, kept in the app's preferences file. "account" holds the phone number as the
 * server gives it back (encrypted by UserSession; AccountActivity decrypts it) and "userLogin" the
 * sign-in flag; both are read directly by AccountActivity. The user has one id, so getUserId and
 * getUserUID give the same value, and "" while signed out.
 */
public class UserStore {

	private static final String PREFS = "kuaiJiBoSharedPreferences";
	/**
	 * The keys saveUser writes. deleteUser removes exactly these, so a new user field must be
	 * listed here or it survives sign-out.
	 */
	private static final String[] USER_KEYS = {"userId", "account", "userLogin", "nickName",
			"userAlias", "certificate", "lesId"};

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	/**
	 * Signs in the user of a server reply (keys as in app.user.UserInfo).
	 */
	public static void insertUser(Context context, JSONObject user) {
		// The reply's keys differ in case from the stored ones ("userID" and "userId", "lesID" and
		// "lesId"). optString turns a missing key into "", which overwrites the old value.
		saveUser(context, user.optString("userID"), user.optString("phoneNumber"),
				user.optString("nickName"), user.optString("userAlias"),
				user.optString("certificate"), user.optString("lesID"));
	}

	public static void insertUser(Context context, UserInfo user) {
		saveUser(context, user.getUserID(), user.getPhoneNumber(), user.getNickName(),
				user.getUserAlias(), user.getCertificate(), user.getLesID());
	}

	private static void saveUser(Context context, String userId, String account, String nickName,
			String userAlias, String certificate, String lesId) {
		// A single edit, so all fields and the sign-in flag are written together. commit() blocks
		// the calling thread until the write finishes.
		prefs(context).edit().putString("userId", userId).putString("account", account)
				.putBoolean("userLogin", true).putString("nickName", nickName)
				.putString("userAlias", userAlias).putString("certificate", certificate)
				.putString("lesId", lesId).commit();
	}

	/**
	 * Signs the user out; the other settings in the file stay.
	 */
	public static void deleteUser(Context context) {
		SharedPreferences.Editor editor = prefs(context).edit();
		for (String key : USER_KEYS) {
			editor.remove(key);
		}
		editor.commit();
	}

	public static boolean getLoginStatus(Context context) {
		return prefs(context).getBoolean("userLogin", false);
	}

	public static String getUserId(Context context) {
		return prefs(context).getString("userId", "");
	}

	public static String getUserUID(Context context) {
		return getUserId(context);
	}

	/**
	 * The phone number in plain text, "" while signed out.
	 */
	public static String getPhoneNum(Context context) {
		try {
			// Any decryption failure gives "" instead of an exception.
			return StringDecryptor.decrypt(prefs(context).getString("account", ""));
		} catch (Exception e) {
			return "";
		}
	}

	public static String getNickName(Context context) {
		return prefs(context).getString("nickName", "");
	}

	/**
	 * The setters leave userLogin as it is, so they write even while signed out.
	 */
	public static void saveNickName(Context context, String nickName) {
		prefs(context).edit().putString("nickName", nickName).commit();
	}

	public static String getUserAlias(Context context) {
		return prefs(context).getString("userAlias", "");
	}

	public static void saveUserAlias(Context context, String userAlias) {
		prefs(context).edit().putString("userAlias", userAlias).commit();
	}

	public static String getCertificate(Context context) {
		return prefs(context).getString("certificate", "");
	}

	public static void saveCertificate(Context context, String certificate) {
		prefs(context).edit().putString("certificate", certificate).commit();
	}

	public static String getLessonId(Context context) {
		return prefs(context).getString("lesId", "");
	}

	public static void saveLessonId(Context context, String lesId) {
		prefs(context).edit().putString("lesId", lesId).commit();
	}
}
