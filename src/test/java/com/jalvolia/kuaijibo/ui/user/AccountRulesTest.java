package com.jalvolia.kuaijibo.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.jalvolia.kuaijibo.R;
import com.jalvolia.kuaijibo.util.PhoneUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules the account jobs rest on: which phone numbers pass, and how the four code boxes make the code. */
@RunWith(RobolectricTestRunner.class)
public class AccountRulesTest {

	@Test
	public void onlyElevenDigitMobileNumbersFrom13To19Pass() {
		// Prefixes 13, 15 and 19 pass at eleven digits.
		for (String phone : new String[] {"13012345678", "15912345678", "19912345678"}) {
			assertTrue(phone, PhoneUtils.isMobileNO(phone));
		}
		// These fail: second digit 2 or 0, a first digit other than 1, ten or twelve digits, a
		// letter, a leading space, null.
		for (String phone : new String[] {"12012345678", "10012345678", "23912345678", "1391234567",
				"139123456789", "1391234567a", " 13912345678", null}) {
			assertFalse(phone, PhoneUtils.isMobileNO(phone));
		}
	}

	/** Both code screens: boxes filled in any order give the code in box order, handed on with the phone once all four are filled. */
	@Test
	public void theCodeIsTheFourBoxesInOrderWhicheverIsFilledFirst() {
		Object[][] screens = {
				{VerificationCodeActivity.class, "log_out_code_number", new int[] {R.id.dt_one_verification,
						R.id.dt_two_verification, R.id.dt_three_verification, R.id.dt_four_verification}},
				{VerificationCodeByFindBackPWActivity.class, "find_back_code_number", new int[] {
						R.id.dt_one_verification_find_back, R.id.dt_two_verification_find_back,
						R.id.dt_three_verification_find_back, R.id.dt_four_verification_find_back}}};
		for (Object[] screen : screens) {
			int[] boxes = (int[]) screen[2];
			Activity code = codeScreen(screen);
			// Boxes four, two and one are filled first; with box three empty nothing starts.
			fill(code, boxes, 3, '4', 1, '2', 0, '1');
			assertNull(shadowOf(code).getNextStartedActivity());
			// Filling the last empty box completes the code, whatever the order.
			fill(code, boxes, 2, '3');
			Intent next = shadowOf(code).getNextStartedActivity();
			assertEquals("13912345678", next.getStringExtra("log_out_phone_number"));
			// Each screen names its code extra differently; the phone extra is shared.
			assertEquals("1234", next.getStringExtra((String) screen[1]));
		}
	}

	@SuppressWarnings("unchecked")
	private static Activity codeScreen(Object[] screen) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), (Class<? extends Activity>) screen[0])
				.putExtra("log_out_phone_number", "13912345678");
		return Robolectric.buildActivity((Class<? extends Activity>) screen[0], intent).setup().get();
	}

	/** Pairs of box index and digit, each typed with that box in focus. */
	private static void fill(Activity activity, int[] boxes, Object... pairs) {
		for (int i = 0; i < pairs.length; i += 2) {
			EditText box = activity.findViewById(boxes[(Integer) pairs[i]]);
			// Both focus calls, so the view's focus and the activity's current focus agree, as on
			// a device.
			box.requestFocus();
			shadowOf(activity).setCurrentFocus(box);
			box.setText(String.valueOf(pairs[i + 1]));
		}
	}
}
