package com.jalvolia.kuaijibo.util;

/**
 * The app's one phone-number rule: a mainland mobile number, eleven digits starting with 13 to 19.
 */
public class PhoneUtils {

	public static boolean isMobileNO(String mobile) {
		// matches needs the whole string to fit, so spaces, dashes or a +86 prefix make it false.
		return mobile != null && mobile.matches("1[3-9]\\d{9}");
	}
}
