package com.jalvolia.kuaijibo.ui.zhanghu;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvolia.kuaijibo.network.AccountApi;
import com.jalvolia.kuaijibo.prefs.UserSession;
import com.jalvolia.kuaijibo.prefs.UserStore;
import com.jalvolia.kuaijibo.stub.StubServer;
import com.jalvolia.kuaijibo.ui.home.ZhangHuActivity;

import app.net.HttpClient2;

import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Test helpers: the account tab as HomeActivity's tab starts it, the screens it opens, sign-in on the server stand-in. */
final class AccountTab {

	static Application context() {
		return RuntimeEnvironment.getApplication();
	}

	static ZhangHuActivity open() {
		StubServer.start();
		return Robolectric.buildActivity(ZhangHuActivity.class).setup().get();
	}

	/** Taps the view and runs what it posts to the main thread. */
	static void tap(Activity activity, int id) {
		activity.findViewById(id).performClick();
		idle();
	}

	/** The screen that {@code from} started, started with that intent. */
	static <T extends Activity> T next(Activity from, Class<T> type) {
		// This takes the intent off the queue, so each started screen can be fetched only once.
		// With nothing started, it fails on a null intent.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	static String text(Activity activity, int id) {
		return text(activity.getWindow().getDecorView(), id);
	}

	static View row(ListView list, int position) {
		return list.getAdapter().getView(position, null, list);
	}

	/** Presses a button of the dialog shown last; returns its message. */
	static String answer(int button) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		String message = shadowOf(dialog).getMessage().toString();
		dialog.getButton(button).performClick();
		idle();
		return message;
	}

	/**
	 * This polls up to 100 times at 50 ms, about 5 seconds in all, and runs main-thread work
	 * between tries so that replies posted there land. The final assert fails the test on timeout.
	 */
	static void await(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
			Thread.sleep(50);
			idle();
		}
		assertTrue(done.getAsBoolean());
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Registers a new phone on the server stand-in and keeps the sign-in reply's user as SignInLoginCallback does; returns the phone. */
	static String signIn() throws Exception {
		StubServer.start();
		// A new number on each call: one count for the JVM, whichever sandbox's class loader asks.
		String phone = String.format("1395%07d", (Integer) System.getProperties().merge("kuaijibo.test.phones", 1, (a, b) -> (Integer) a + 1));
		String number = UserSession.encrypt(phone);
		String password = UserSession.encrypt("secret1");
		Reply reply = new Reply();
		AccountApi.sentMobilleNum(context(), phone, reply);
		reply.await();
		reply = new Reply();
		// The texted code is read only after the first reply has arrived.
		AccountApi.mobilleRegistration(context(), number, password, StubServer.texted(phone), reply);
		reply.await();
		reply = new Reply();
		AccountApi.signMoblieLogin(context(), number, password, reply);
		// On an error reply the value stays null, so this line fails instead of storing no user.
		UserStore.insertUser(context(), reply.await().getJSONObject("user"));
		return phone;
	}

	/**
	 * Either callback releases the latch, so an error reply ends the wait with a null value
	 * instead of hanging until the timeout.
	 */
	static final class Reply implements HttpClient2.Callback<JSONObject> {
		final CountDownLatch done = new CountDownLatch(1);
		volatile JSONObject value;

		public void onCallBack(JSONObject result) {
			value = result;
			done.countDown();
		}

		public void onError(int flag) {
			done.countDown();
		}

		JSONObject await() throws InterruptedException {
			assertTrue(done.await(5, SECONDS));
			return value;
		}
	}
}
