/*
 * Checks three behaviours of the account tab under Robolectric: the sign-in prompt behind account
 * management, the lesson that gets a reminder alarm, and a feedback submission that is refused.
 * Screens are opened and driven through helpers imported statically from AccountTab, and lesson
 * times come from AccountTabJobsTest.day. The reminder test sets the system clock before each
 * opening of the tab, because the expected alarm is worked out from that clock.
 */
package com.jalvolia.kuaijibo.ui.zhanghu;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static com.jalvolia.kuaijibo.ui.zhanghu.AccountTab.*;
import static com.jalvolia.kuaijibo.ui.zhanghu.AccountTabJobsTest.day;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.os.SystemClock;
import android.view.View;
import android.widget.EditText;

import com.jalvolia.kuaijibo.R;
import com.jalvolia.kuaijibo.data.CourseRepository;
import com.jalvolia.kuaijibo.stub.StubServer;
import com.jalvolia.kuaijibo.ui.home.ZhangHuActivity;
import com.jalvolia.kuaijibo.ui.user.SignInActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

/** The rules the account tab's jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class AccountTabRulesTest {

	@Test
	public void accountManagementAsksASignedOutUserToSignIn() {
		ZhangHuActivity tab = open();
		tap(tab, R.id.account_management);
		// A signed-out user first gets the sign-in question, and answering it with the negative
		// button must leave no activity started.
		assertEquals("您还没有登陆，是否登陆？", answer(BUTTON_NEGATIVE));
		assertNull(shadowOf(tab).getNextStartedActivity());
		// A second tap brings the question back; this time the positive answer must start
		// SignInActivity and finish the tab.
		tap(tab, R.id.account_management);
		answer(BUTTON_POSITIVE);
		assertEquals(SignInActivity.class.getName(), shadowOf(tab).getNextStartedActivity().getComponent().getClassName());
		assertTrue(tab.isFinishing());

		// The screen itself, with the signed-out id as it is read back from the preferences file (another String than "").
		context().getSharedPreferences("kuaiJiBoSharedPreferences", 0).edit().putString("userId", new String()).commit();
		// The screen is built after the id is written, and it must then show denglu_account and
		// hide end_account.
		ZhangHuManagent manage = Robolectric.buildActivity(ZhangHuManagent.class).setup().get();
		assertEquals(View.VISIBLE, manage.findViewById(R.id.denglu_account).getVisibility());
		assertEquals(View.GONE, manage.findViewById(R.id.end_account).getVisibility());
	}

	/** The current lesson is the first not yet ended; one that starts within 20 minutes gets no alarm. */
	@Test
	@Config(instrumentedPackages = {"com.jalvolia.kuaijibo.prefs", "com.jalvolia.kuaijibo.ui.home"})
	public void theReminderSkipsALessonTooCloseAndOnesThatEnded() {
		// At 18:50 the current lesson starts within 20 minutes, so opening the tab must schedule
		// nothing.
		SystemClock.setCurrentTimeMillis(day(0, "18:50"));
		StubServer.start();
		new CourseRepository(context()).insertLessonData(2);
		ShadowAlarmManager alarms = shadowOf((AlarmManager) context().getSystemService(Context.ALARM_SERVICE));
		open();
		assertTrue(alarms.getScheduledAlarms().isEmpty());

		// By 21:30 the expected alarm is for the day-2 lesson at 19:00, 20 minutes (1,200,000 ms)
		// ahead of its start.
		long evening = day(0, "21:30");
		SystemClock.setCurrentTimeMillis(evening);
		// The trigger time is checked on the elapsed-realtime clock, so the wall-clock target is
		// shifted by the gap between the two clocks. For example, if elapsedRealtime reads 1,000
		// ms at 21:30, the expected trigger is 1,000 ms plus the time from 21:30 to 18:40 on day
		// 2.
		long offset = evening - SystemClock.elapsedRealtime();
		open();
		assertEquals(day(2, "19:00") - 20 * 60000 - offset, alarms.getScheduledAlarms().get(0).getTriggerAtMs());
	}

	@Test
	public void feedbackTheServiceRefusesShowsItsAnswerAndCanBeSentAgain() {
		ZhangHuActivity tab = open();
		tap(tab, R.id.yijianfankui);
		// The feedback screen checked here is the one started by tapping yijianfankui on the tab.
		FeedbackActivity feedback = next(tab, FeedbackActivity.class);
		((EditText) feedback.findViewById(R.id.edit_text)).setText("   ");
		// Blank text is submitted. The toast must read exactly "empty feedback", the submit button
		// must be enabled and the screen must stay open so the text can be sent again.
		tap(feedback, R.id.sgment_submit);
		assertEquals("empty feedback", ShadowToast.getTextOfLatestToast());
		assertTrue(feedback.submitButton.isEnabled());
		assertFalse(feedback.isFinishing());
	}
}
