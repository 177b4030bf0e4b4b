/*
 * Drives the account screens under Robolectric as a user would, one activity at a time. A click on
 * one screen records an intent, nextIntent pops it, and next builds the target activity from it,
 * so each test walks a chain of real screens. Replies come on NetManager's pool threads, so every
 * wait goes through waitFor, which idles the main looper between polls. setUp wraps NetManager's
 * executor so each submitted request's form lands in the shared sent list, which tests clear and
 * read to prove what went out, or that nothing did. SMS codes are read back from StubServer, never
 * from a screen.
 */
package com.jalvolia.kuaijibo.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.jalvolia.kuaijibo.R;
import com.jalvolia.kuaijibo.network.AccountApi;
import com.jalvolia.kuaijibo.prefs.UserSession;
import com.jalvolia.kuaijibo.prefs.UserStore;
import com.jalvolia.kuaijibo.stub.StubServer;
import com.jalvolia.kuaijibo.ui.home.HomeActivity;
import com.jalvolia.kuaijibo.ui.home.ZhangHuActivity;

import app.net.HttpClient2;
import app.net.NetManager;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.function.Supplier;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Sign-in, registration and password recovery as a new user does them from the account tab, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

	/** What the screens show when the server refuses a registration (an HTTP error), or a new password. */
	private static final String REFUSED = "网络连接失败";
	/**
	 * The toast the password-recovery screen is expected to show when the server refuses the new
	 * password; the sign-in test checks the same text for a wrong password.
	 */
	private static final String NOT_CHANGED = "服务器数据异常";
	/** The form fields of each request NetManager's pool takes, in order. */
	private static final List<String> sent = new CopyOnWriteArrayList<>();
	/**
	 * Robolectric's application, shared by UserStore reads and the system services used below.
	 */
	private final Context context = RuntimeEnvironment.getApplication();

	/**
	 * The order matters: the recorder must be installed before any request goes out, and the list
	 * is emptied only after that, so each test starts with nothing recorded.
	 */
	@Before
	public void setUp() throws Exception {
		StubServer.start();
		recordRequests();
		sent.clear();
	}

	@Test
	public void aNewUserRegistersWithASmsCodeAndANickname() throws Exception {
		// The number below has eleven digits but must fail the phone rule, so a wrong-number toast
		// is expected on typing alone, again on tapping send, and no request may reach the pool.
		RegistrationActivity reg = open(signInScreen(), R.id.tv_sign_in_go_registration, RegistrationActivity.class);
		EditText phone = reg.findViewById(R.id.et_registration_mobile_num);
		phone.setText("12345678901");
		assertEquals(wrongNumber(), ShadowToast.getTextOfLatestToast());
		reg.findViewById(R.id.tv_registration_sent_num).performClick();
		assertEquals(wrongNumber(), ShadowToast.getTextOfLatestToast());
		assertTrue(sent.isEmpty());

		phone.setText("13912340001");
		VerificationCodeActivity code = open(reg, R.id.tv_registration_sent_num, VerificationCodeActivity.class);
		// The first recorded form is the code request; its objective field marks it as a
		// registration code.
		assertTrue(sent.get(0).contains("\"objective\":\"reg\""));
		// The code goes to the phone alone; the server checks it with the registration and refuses a wrong one.
		String sms = StubServer.texted("13912340001");
		// Keeps the first three digits and swaps the fourth through other, so the code is wrong in
		// one digit only; for example, 5837 becomes 5838 and 2469 becomes 2460.
		type(code, sms.substring(0, 3) + other(sms.charAt(3)));
		// A wrong code still opens the password screen; the refusal comes only when registration
		// is finished there.
		registrationRefused();
		// After the refusal no screen beyond the password screen may have started.
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());

		// A fresh pass through the screens asks for a new code, and this time the code the stub
		// texted is typed as it is.
		type(codeScreen("13912340001"), StubServer.texted("13912340001"));
		SetPassWordActivity password = next(SetPassWordActivity.class);
		((EditText) password.findViewById(R.id.et_set_pass_word)).setText("secret1");
		password.findViewById(R.id.tv_registration_finished).performClick();
		SetNickNameActivity nick = next(SetNickNameActivity.class);
		((EditText) nick.findViewById(R.id.et_set_nick_name)).setText("小会计");
		nick.findViewById(R.id.tv_setnickname_finished).performClick();

		// Registration ends by starting home; the user is then stored as signed in, with the phone
		// and the nickname typed above.
		nextIntent(HomeActivity.class);
		assertTrue(UserStore.getLoginStatus(context));
		assertEquals("13912340001", UserStore.getPhoneNum(context));
		assertEquals("小会计", UserStore.getUserAlias(context));
	}

	@Test
	public void theRegistrationCodeIsResentOnlyAfterTheCountdownAndReplacesTheFirst() throws Exception {
		// The code screen starts a countdown as it opens; until it runs out, the resend label must
		// send nothing.
		VerificationCodeActivity code = codeScreen("13912340002");
		String first = StubServer.texted("13912340002");
		// Drops the first code request so that sent.get(0) below is the resend.
		sent.clear();
		code.findViewById(R.id.tv_verification_code_time_remind).performClick();
		idle();
		assertTrue(sent.isEmpty());

		// Moves the main looper's clock a full minute so the countdown's delayed messages run and
		// the label becomes tappable.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
		code.findViewById(R.id.tv_verification_code_time_remind).performClick();
		// The resend has reached the server once the stub holds a code different from the first
		// one.
		waitFor(() -> !first.equals(StubServer.texted("13912340002")));
		assertTrue(sent.get(0).contains("\"objective\":\"reg\""));
		// The first code has been replaced, so typing it must lead to a refused registration.
		type(code, first);
		registrationRefused();
	}

	@Test
	public void signInKeepsTheUserAndRefusesAWrongPasswordShortPasswordOrMalformedPhone() throws Exception {
		// Creates the account straight through AccountApi, so only the sign-in screen is exercised
		// here.
		register("13912340003", "secret1");
		SignInActivity signIn = signInScreen();
		EditText phone = signIn.findViewById(R.id.et_sign_in_mobile_num_text);
		EditText password = signIn.findViewById(R.id.et_sign_in_pass_word);
		phone.setText("12345678901");
		password.setText("secret1");
		// The sign-in button is reached through SignInActivity's static field rather than by its
		// id.
		SignInActivity.btn.performClick();
		assertEquals(wrongNumber(), ShadowToast.getTextOfLatestToast());
		phone.setText("13912340003");
		password.setText("12345");
		SignInActivity.btn.performClick();
		assertEquals("请输入至少六位密码", ShadowToast.getTextOfLatestToast());
		password.setText("secret1");
		// With no network the tap is refused locally: the button stays enabled and no form reaches
		// the pool.
		offline(SignInActivity.btn);
		assertTrue(SignInActivity.btn.isEnabled());
		assertTrue(sent.isEmpty());

		password.setText("secret2");
		SignInActivity.btn.performClick();
		// The button is turned off while the request is in flight; it comes back on once the
		// refusal arrives, so this wait ends only after the reply.
		waitFor(() -> SignInActivity.btn.isEnabled());
		assertEquals("服务器数据异常", ShadowToast.getTextOfLatestToast());
		// A refused sign-in must not leave the user marked as signed in.
		assertFalse(UserStore.getLoginStatus(context));

		password.setText("secret1");
		SignInActivity.btn.performClick();
		// The right password starts home.
		nextIntent(HomeActivity.class);
		// SignInLoginCallback finishes the screen on NetManager's thread after it starts home.
		waitFor(() -> signIn.isFinishing());
		// Only a successful sign-in stores the user and the phone number used.
		assertTrue(UserStore.getLoginStatus(context));
		assertEquals("13912340003", UserStore.getPhoneNum(context));
	}

	@Test
	public void aForgottenPasswordIsReplacedWithARecoveryCode() throws Exception {
		register("13912340004", "oldpass1");
		// Opens the recovery code screen, which sends a code whose objective field is find rather
		// than reg.
		VerificationCodeByFindBackPWActivity code = recoveryCodeScreen("13912340004");
		String first = StubServer.texted("13912340004");
		sent.clear();
		// Lets the resend countdown run out, so the tap below sends a second code.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
		code.findViewById(R.id.tv_find_back_code_time_remind).performClick();
		waitFor(() -> !first.equals(StubServer.texted("13912340004")));
		assertTrue(sent.get(0).contains("\"objective\":\"find\""));

		// The server checks the code with the new password: the replaced one is refused.
		type(code, first);
		// As with registration, a wrong or stale code still opens the next screen; it is checked
		// only with the new password.
		SetPassWordAgainActivity again = next(SetPassWordAgainActivity.class);
		((EditText) again.findViewById(R.id.et_set_pass_word)).setText("newpass1");
		again.findViewById(R.id.tv_find_back_pw_finished).performClick();
		waitFor(() -> NOT_CHANGED.equals(ShadowToast.getTextOfLatestToast()));
		// The refused change must not start home.
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());

		// A new pass asks for yet another code, and the current one is typed.
		type(recoveryCodeScreen("13912340004"), StubServer.texted("13912340004"));
		again = next(SetPassWordAgainActivity.class);
		((EditText) again.findViewById(R.id.et_set_pass_word)).setText("newpass1");
		again.findViewById(R.id.tv_find_back_pw_finished).performClick();
		nextIntent(HomeActivity.class);
		assertTrue(UserStore.getLoginStatus(context));

		// Signs out locally, so the two sign-ins below are judged by the server's answer alone.
		UserStore.deleteUser(context);
		// The old password no longer works and the new one does.
		assertFalse(signIn("13912340004", "oldpass1"));
		assertTrue(signIn("13912340004", "newpass1"));
	}

	@Test
	public void theFieldHelpersClearShowHideAndMoveBack() throws Exception {
		// Each pair is a text field and its clear button; the button shows only while the field
		// has text and empties it when tapped.
		SignInActivity signIn = signInScreen();
		int[][] fields = {{R.id.et_sign_in_mobile_num_text, R.id.zhanghao_delete_number},
				{R.id.et_sign_in_pass_word, R.id.password_delete_number}};
		for (int[] field : fields) {
			EditText edit = signIn.findViewById(field[0]);
			View clear = signIn.findViewById(field[1]);
			assertEquals(View.GONE, clear.getVisibility());
			edit.setText("139");
			assertEquals(View.VISIBLE, clear.getVisibility());
			clear.performClick();
			assertEquals("", edit.getText().toString());
			assertEquals(View.GONE, clear.getVisibility());
		}
		InputMethodManager keyboard = (InputMethodManager) signIn.getSystemService(Context.INPUT_METHOD_SERVICE);
		keyboard.showSoftInput(signIn.findViewById(R.id.et_sign_in_mobile_num_text), 0);
		// Tapping the screen's background is expected to hide the soft keyboard.
		signIn.findViewById(R.id.relative_index).performClick();
		assertFalse(shadowOf(keyboard).isSoftInputVisible());

		// Delete in the code boxes moves focus back: on an empty first box it stays there, and
		// after one digit it returns to the first box.
		VerificationCodeActivity code = codeScreen("13912340005");
		EditText one = code.findViewById(R.id.dt_one_verification);
		pressDelete(code);
		assertTrue(one.isFocused());
		type(code, "1");
		pressDelete(code);
		assertTrue(one.isFocused());
		// Empties the first box so the full code can be typed from the first box on.
		one.setText("");
		type(code, StubServer.texted("13912340005"));

		SetPassWordActivity password = next(SetPassWordActivity.class);
		EditText edit = password.findViewById(R.id.et_set_pass_word);
		// The password field starts masked, and each tap of the eye toggles masking off and on
		// again.
		assertTrue(edit.getTransformationMethod() instanceof PasswordTransformationMethod);
		password.findViewById(R.id.zhuce_password).performClick();
		assertFalse(edit.getTransformationMethod() instanceof PasswordTransformationMethod);
		password.findViewById(R.id.zhuce_password).performClick();
		assertTrue(edit.getTransformationMethod() instanceof PasswordTransformationMethod);
	}

	/** The account tab, signed out: its account row asks to sign in, and 登录 opens the sign-in screen. */
	private SignInActivity signInScreen() throws Exception {
		// A fresh account tab with no stored user; its account row asks, in a dialog, whether to
		// sign in.
		ZhangHuActivity account = Robolectric.buildActivity(ZhangHuActivity.class).setup().get();
		account.findViewById(R.id.account_management).performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		return next(SignInActivity.class);
	}

	/**
	 * Gets from the account tab to the registration code screen for this phone; the tap that opens
	 * it also asks the server to text a code.
	 */
	private VerificationCodeActivity codeScreen(String phone) throws Exception {
		RegistrationActivity reg = open(signInScreen(), R.id.tv_sign_in_go_registration, RegistrationActivity.class);
		((EditText) reg.findViewById(R.id.et_registration_mobile_num)).setText(phone);
		return open(reg, R.id.tv_registration_sent_num, VerificationCodeActivity.class);
	}

	/**
	 * Same as codeScreen, but through the forgotten-password link, so the code is sent for
	 * recovery.
	 */
	private VerificationCodeByFindBackPWActivity recoveryCodeScreen(String phone) throws Exception {
		FindPassWordActivity find = open(signInScreen(), R.id.tv_sign_in_forgent_pw, FindPassWordActivity.class);
		((EditText) find.findViewById(R.id.et_singn_in_find_pw_mobile_num)).setText(phone);
		return open(find, R.id.tv_find_pw_sent_registration, VerificationCodeByFindBackPWActivity.class);
	}

	/** True when the sign-in screen takes the user home. */
	private boolean signIn(String phone, String password) throws Exception {
		// The loop ends either way: on a refusal the button comes back on, and on success the
		// screen finishes. Success also needs the stored sign-in status.
		SignInActivity signIn = signInScreen();
		((EditText) signIn.findViewById(R.id.et_sign_in_mobile_num_text)).setText(phone);
		((EditText) signIn.findViewById(R.id.et_sign_in_pass_word)).setText(password);
		SignInActivity.btn.performClick();
		waitFor(() -> SignInActivity.btn.isEnabled() || signIn.isFinishing());
		return signIn.isFinishing() && UserStore.getLoginStatus(context);
	}

	/**
	 * Registers a user straight through AccountApi: a code is requested, then registration is sent
	 * with that code and the encrypted phone and password. Any server error fails the test.
	 */
	private void register(String phone, String password) throws Exception {
		JSONObject[] reply = new JSONObject[1];
		HttpClient2.Callback<JSONObject> answer = new HttpClient2.Callback<JSONObject>() {
			public void onCallBack(JSONObject value) {
				reply[0] = value;
			}

			public void onError(int code) {
				fail("registration refused: " + code);
			}
		};
		AccountApi.sentMobilleNum(context, phone, answer);
		// Ends once the code request has answered, as waitFor returns any non-null value.
		waitFor(() -> reply[0]);
		// Cleared so the next wait ends on the registration's own answer and not on the code's.
		reply[0] = null;
		AccountApi.mobilleRegistration(context, UserSession.encrypt(phone), UserSession.encrypt(password), StubServer.texted(phone), answer);
		waitFor(() -> reply[0]);
		// Drops the two requests made here so tests see only the requests of their own steps.
		sent.clear();
	}

	/** Types the digits into the code boxes, each into the box that has the focus. */
	private static void type(Activity activity, String digits) {
		// After each digit the app moves focus to the next box, so each digit goes to whatever box
		// holds focus at that moment.
		for (char digit : digits.toCharArray()) {
			EditText box = (EditText) activity.getWindow().getDecorView().findFocus();
			// Makes the shadow activity report the same box as its current focus, matching the
			// focus found in the view tree.
			shadowOf(activity).setCurrentFocus(box);
			box.setText(String.valueOf(digit));
			// Runs the main-thread work the digit posts before the next digit is looked up.
			idle();
		}
	}

	/**
	 * Sends the delete key through the activity's onKeyDown with the focused box set as current
	 * focus, as a key press on the focused box would arrive.
	 */
	private static void pressDelete(Activity activity) {
		shadowOf(activity).setCurrentFocus(activity.getWindow().getDecorView().findFocus());
		activity.onKeyDown(KeyEvent.KEYCODE_DEL, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
	}

	/** The password screen the code screen opened: finishing it, the server refuses, and the button is usable again. */
	private static void registrationRefused() throws Exception {
		// The code screen is expected to have opened the password screen; its finish button must
		// come back on after the refusal.
		SetPassWordActivity password = next(SetPassWordActivity.class);
		((EditText) password.findViewById(R.id.et_set_pass_word)).setText("secret1");
		View finish = password.findViewById(R.id.tv_registration_finished);
		finish.performClick();
		waitFor(finish::isEnabled);
		assertEquals(REFUSED, ShadowToast.getTextOfLatestToast());
	}

	/** Taps the view with no network: the screen says so. */
	private void offline(View view) {
		// Keeps the current network so it can be restored, then removes it so the app sees no
		// connection.
		ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo online = connectivity.getActiveNetworkInfo();
		shadowOf(connectivity).setActiveNetworkInfo(null);
		// Resets the toast record so the check below sees only the toast from this tap.
		ShadowToast.reset();
		view.performClick();
		idle();
		assertEquals(REFUSED, ShadowToast.getTextOfLatestToast());
		// Puts the network back so later requests in the test go out.
		shadowOf(connectivity).setActiveNetworkInfo(online);
	}

	/**
	 * Always gives a different digit: 9 wraps to 0 and any other digit steps up by one, so 3 gives
	 * 4.
	 */
	private static char other(char digit) {
		return digit == '9' ? '0' : (char) (digit + 1);
	}

	/**
	 * The wrong-number text is read from resources, so it matches whatever the app shows.
	 */
	private String wrongNumber() {
		return context.getString(R.string.user_sign_on_alter_wrong_mobile_num_message);
	}

	/**
	 * Taps the view and returns the activity that the tap started.
	 */
	private static <T extends Activity> T open(Activity from, int viewId, Class<T> type) throws Exception {
		from.findViewById(viewId).performClick();
		return next(type);
	}

	/** The activity the app starts next, created as the system would. */
	private static <T extends Activity> T next(Class<T> type) throws Exception {
		// setup runs create, start and resume, as the system would for a new screen.
		return Robolectric.buildActivity(type, nextIntent(type)).setup().get();
	}

	/**
	 * getNextStartedActivity pops the intent, so each started activity is consumed once; the class
	 * check fails the test if a different screen was started.
	 */
	private static Intent nextIntent(Class<? extends Activity> type) throws Exception {
		Intent intent = waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return intent;
	}

	/** Network answers come on NetManager's pool threads and post to the main thread: wait a bounded time. */
	private static <T> T waitFor(Supplier<T> ready) throws Exception {
		// Polls up to 250 times, 20 ms apart, about five seconds in all, running queued
		// main-thread work before each check so posted callbacks land. A Boolean counts as ready
		// only when true; any other type counts when it is non-null.
		for (int i = 0; i < 250; i++) {
			idle();
			T value = ready.get();
			if (value != null && !Boolean.FALSE.equals(value)) {
				return value;
			}
			Thread.sleep(20);
		}
		throw new AssertionError("timed out");
	}

	/**
	 * Runs every main-looper task due at the current clock, without moving the clock.
	 */
	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Reads the form of each request as NetManager's pool takes it (PostMapTask.params). */
	private static void recordRequests() throws Exception {
		// NetManager is a singleton, so its executor field outlives each test, while the recorder
		// writes to the static list so that a proxy installed by an earlier test still feeds the
		// current one.
		NetManager net = NetManager.getInstance();
		Field pool = NetManager.class.getDeclaredField("executor");
		pool.setAccessible(true);
		ExecutorService real = (ExecutorService) pool.get(net);
		// A proxy already in place is kept: wrapping it again would record each request twice.
		if (Proxy.isProxyClass(real.getClass())) {
			return;
		}
		// Every call reaches the real pool unchanged; submit is only read first.
		pool.set(net, Proxy.newProxyInstance(ExecutorService.class.getClassLoader(), new Class<?>[] {ExecutorService.class},
				(proxy, method, args) -> {
					if (method.getName().equals("submit")) {
						// The submitted task's form is read from its params field by reflection; a
						// task class without that field would throw here.
						Field params = args[0].getClass().getDeclaredField("params");
						params.setAccessible(true);
						// Submissions can come from other threads, which is why the list is
						// copy-on-write.
						sent.add(String.valueOf(params.get(args[0])));
					}
					return method.invoke(real, args);
				}));
	}
}
