/*
 * Checks three login controls built in code under Robolectric: the four-box captcha, the login
 * text field configured through XML attributes, and the colour lists for login buttons. Views are
 * found through Resources2 ids and colours through Resources2.Color2, while the attributes fed to
 * the text field come from R.attr.
 */
package customView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.jalvolia.kuaijibo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.login.LoginColors;
import app.login.res.Resources2;

/** The login controls of customView and app.login, inflated from their pinned resources. */
@RunWith(RobolectricTestRunner.class)
public class LoginControlsTest {

	/**
	 * All the tests share this application context, and each test builds its own views on it.
	 */
	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void captchaJoinsFourDigitsAndRefusesAMissingOne() throws Exception {
		ViewVerifyCaptcha captcha = new ViewVerifyCaptcha(context);
		// A one-element array lets the anonymous listener store the latest state it was given, and
		// the test reads enabled[0] after each change.
		final boolean[] enabled = new boolean[1];
		captcha.setVerifyCaptchaImpl(new ViewVerifyCaptcha.ButtonStateListener() {
			public void updateButtonState(boolean enable) {
				enabled[0] = enable;
			}
		});
		// The boxes are taken in order, so boxes[i] holds digit i+1 of the code.
		EditText[] boxes = {
				(EditText) captcha.findViewById(Resources2.Id.view_captcha_et_1),
				(EditText) captcha.findViewById(Resources2.Id.view_captcha_et_2),
				(EditText) captcha.findViewById(Resources2.Id.view_captcha_et_3),
				(EditText) captcha.findViewById(Resources2.Id.view_captcha_et_4)};

		// Boxes 1, 2 and 4 are filled and box 3 is left empty. enabled[0] starts false, so the
		// check only proves that no report so far has turned it on.
		boxes[0].setText("5");
		boxes[1].setText("0");
		boxes[3].setText("7");
		assertFalse(enabled[0]);
		// Reading a code with a gap must throw InvalidCaptchaException and move focus to the empty
		// box, here the third.
		try {
			captcha.getUserCaptcha();
			fail("a missing digit must be refused");
		} catch (ViewVerifyCaptcha.InvalidCaptchaException expected) {
			assertTrue(boxes[2].hasFocus());
		}

		// With all four boxes filled, the listener must report enabled, and the code joins the
		// digits in box order: 5, 0, 3, 7 gives "5037".
		boxes[2].setText("3");
		assertTrue(enabled[0]);
		assertEquals("5037", captcha.getUserCaptcha());
	}

	@Test
	public void loginEditTextAppliesItsAttributes() {
		// These attributes set a hint, a maximum length of 3, password input and a hidden right
		// icon.
		AttributeSet attrs = Robolectric.buildAttributeSet()
				.addAttribute(R.attr._hint, "手机号")
				.addAttribute(R.attr._maxLength, "3")
				.addAttribute(R.attr.isPassword, "true")
				.addAttribute(R.attr.rightVisible, "false")
				.build();
		ViewLoginEditText edit = new ViewLoginEditText(context, attrs);
		EditText field = (EditText) edit.findViewById(Resources2.Id.view_module_login_edittext_et);
		ImageView right = (ImageView) edit.findViewById(Resources2.Id.view_module_login_edittext_iv_correct);

		// Six digits are typed into the inner field, yet with _maxLength 3 the control's text must
		// be "123".
		field.setText("123456");
		assertEquals("123", edit.getText());
		assertEquals("手机号", field.getHint().toString());
		// isPassword true must give text input with the password variation, both flags OR-ed into
		// one input type.
		assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, field.getInputType());
		// rightVisible false must hide the icon as INVISIBLE, which keeps its space, not as GONE.
		assertEquals(View.INVISIBLE, right.getVisibility());

		// A second control built with only rightVisible true must show the icon, so the flag is
		// checked both ways.
		AttributeSet visible = Robolectric.buildAttributeSet()
				.addAttribute(R.attr.rightVisible, "true")
				.build();
		ImageView shown = (ImageView) new ViewLoginEditText(context, visible)
				.findViewById(Resources2.Id.view_module_login_edittext_iv_correct);
		assertEquals(View.VISIBLE, shown.getVisibility());
	}

	@Test
	public void loginColorsFollowTheControlState() {
		// Each state set is looked up with 0 as the default, so a state the list does not cover
		// would give 0 and fail the compare.
		ColorStateList colors = LoginColors.getLoginColorStateList(context.getResources());
		int white = context.getResources().getColor(Resources2.Color2.module_login_white);
		int green = context.getResources().getColor(Resources2.Color2.module_login_green);
		int grey = context.getResources().getColor(Resources2.Color2.module_login_midgrey);

		// Pressed and enabled together must give white, enabled alone green, and the empty state
		// set, neither pressed nor enabled, mid grey.
		assertEquals(white, colors.getColorForState(new int[] {android.R.attr.state_pressed, android.R.attr.state_enabled}, 0));
		assertEquals(green, colors.getColorForState(new int[] {android.R.attr.state_enabled}, 0));
		assertEquals(grey, colors.getColorForState(new int[0], 0));
		// In the home list, pressed alone already gives green, with no enabled state needed.
		assertEquals(green, LoginColors.getLoginHomeColorStateList(context.getResources())
				.getColorForState(new int[] {android.R.attr.state_pressed}, 0));
	}
}
