package com.jalvolia.kuaijibo.util;

import android.util.Base64;

import com.jalvolia.kuaijibo.prefs.UserSession;

import javax.crypto.Cipher;

/**
 * Turns a value made by UserSession.encrypt (the saved account) back into its text.
 */
public class StringDecryptor {

	public static String decrypt(String text) throws Exception {
		// Malformed Base64 throws from decode. Text not made with the same cipher throws from
		// doFinal.
		return new String(UserSession.cipher(Cipher.DECRYPT_MODE).doFinal(
				Base64.decode(text, Base64.NO_WRAP)), "UTF-8");
	}
}
