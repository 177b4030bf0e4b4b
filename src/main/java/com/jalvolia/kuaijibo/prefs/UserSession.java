package com.jalvolia.kuaijibo.prefs;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Protects the user's phone number and password before they are sent or stored: AES with the
 * app's key, Base64 text. The same text always gives the same result, so the server can match a
 * user by it. util.StringDecryptor reverses it.
 */
public class UserSession {

	/**
	 * An AES key must be 16, 24 or 32 bytes; this one is 16. Changing it changes every result, so
	 * values already stored or held by the server stop matching.
	 */
	private static final byte[] KEY = "kuaijibo.account".getBytes();

	public static String encrypt(String text) throws Exception {
		return Base64.encodeToString(cipher(Cipher.ENCRYPT_MODE).doFinal(text.getBytes("UTF-8")),
				Base64.NO_WRAP);
	}

	public static Cipher cipher(int mode) throws Exception {
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(mode, new SecretKeySpec(KEY, "AES"));
		return cipher;
	}
}
