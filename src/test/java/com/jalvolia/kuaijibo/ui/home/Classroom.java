package com.jalvolia.kuaijibo.ui.home;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalvolia.kuaijibo.R;
import com.jalvolia.kuaijibo.customview.KCalendar;
import com.jalvolia.kuaijibo.data.LessonStore;
import com.jalvolia.kuaijibo.domain.PayInformation;
import com.jalvolia.kuaijibo.network.AccountApi;
import com.jalvolia.kuaijibo.prefs.UserStore;
import com.jalvolia.kuaijibo.stub.StubServer;

import java.time.LocalDate;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Test helper for the classroom: a signed-in user whose courses are bought as the shop leaves
 * them (orders made on the server stand-in, marked paid by the test's own StubServer.markPaid,
 * fetched by the app's own order sync), and the classroom tab as the user sees it.
 */
public final class Classroom {

	/**
	 * Added to nanoTime, so two calls that read the same time still get different user ids.
	 */
	private static int users;

	/** Signs a new user in and orders the courses (lesson cycle, booked lesson's date, ...); paid when asked. */
	public static void order(Context context, boolean paid, Object... courses) throws Exception {
		StubServer.start();
		String userId = "classroom" + System.nanoTime() + ++users;
		UserStore.insertUser(context, new JSONObject().put("userID", userId));
		AccountApi api = new AccountApi();
		// Courses come in pairs of lesson cycle and booked date. An odd count throws on courses[i
		// + 1].
		for (int i = 0; i < courses.length; i += 2) {
			PayInformation pay = new PayInformation();
			pay.setOrderNumber(api.getOrderNumber().getString("ordernumber"));
			pay.setUserId(userId);
			pay.setProductId(1);
			pay.setPayPrice("980");
			pay.setChannel("wx");
			pay.setStringMetadata(new JSONObject().put("courseid", courses[i]).put("bookTime", courses[i + 1]).toString());
			api.payMoney(pay);
			// When paid is false, the order stays unpaid and this check always passes.
			assertTrue(!paid || StubServer.markPaid(pay.getOrderNumber()));
		}
		LessonStore store = new LessonStore(context);
		store.findAllOrder(); // the database is made here, not by two threads at once
		store.addOrder();
		// One order per pair must arrive through the app's sync.
		await(() -> store.findAllOrder().size() == courses.length / 2);
	}

	public static void buy(Context context, Object... courses) throws Exception {
		order(context, true, courses);
	}

	/** The classroom tab, opened (its lesson sync runs) and shown again once the sync is done. */
	public static JiaoShiActivity tab() throws InterruptedException {
		StubServer.start();
		ActivityController<JiaoShiActivity> tab = Robolectric.buildActivity(JiaoShiActivity.class).setup();
		// The sync thread must end before pause and resume, so the resumed tab reads the synced
		// lessons.
		join("LessonSyncThread");
		tab.pause().resume();
		shadowOf(Looper.getMainLooper()).idle();
		return tab.get();
	}

	public static View page(JiaoShiActivity tab, int position) {
		return tab.pageViews.get(position);
	}

	public static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	/** Taps a day of the playback calendar, first paging to its month (KCalendar's own paging). */
	public static void tap(Activity playback, String date) throws InterruptedException {
		KCalendar calendar = playback.findViewById(R.id.calendar_playback_calendar);
		LocalDate day = LocalDate.parse(date);
		// Month pages between the month shown and the day's month. With month 11 shown and the day
		// in month 2 of the next year, 12 + 2 − 11 = 3 pages forward.
		int months = (day.getYear() - calendar.getCalendarYear()) * 12 + day.getMonthValue() - calendar.getCalendarMonth();
		for (; months > 0; months--) {
			calendar.nextMonth();
		}
		for (; months < 0; months++) {
			calendar.lastMonth();
		}
		cell(calendar, day).performClick();
		join("LessonVideoUpdateThread");
	}

	/** A day's cell of the month shown (its number in black). */
	public static TextView cell(KCalendar calendar, LocalDate day) {
		// Row 0 is skipped. Cells run 7 per row over rows 1 to 6, with i / 7 the row and i % 7 the
		// column. A cell whose number is not black is not taken.
		for (int i = 7; i < 7 * 7; i++) {
			TextView cell = (TextView) ((ViewGroup) calendar.getChildAt(i / 7)).getChildAt(i % 7);
			if (cell.getText().toString().equals("" + day.getDayOfMonth()) && cell.getCurrentTextColor() == Color.BLACK) {
				return cell;
			}
		}
		// When no cell matches, the failure names the day.
		throw new AssertionError(day);
	}

	/** The server's day plus some days, as its content dates the lessons. */
	public static String day(int offset) {
		return LocalDate.now().plusDays(offset).toString();
	}

	/** Waits up to 10 s for what the app's threads do, running the main looper meanwhile. */
	public static void await(BooleanSupplier done) throws InterruptedException {
		// At most 200 rounds of 50 ms, which is 10 s.
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// Checked once more, so running out of time fails the test.
		assertTrue(done.getAsBoolean());
	}

	/** Waits for the app's threads of a class (by simple name) to end, then runs the main looper. */
	public static void join(String threadClass) throws InterruptedException {
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			if (t.getClass().getSimpleName().equals(threadClass)) {
				// Each matching thread gets up to 10 s. A thread still running after that is left,
				// and the method goes on.
				t.join(10000);
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}
}
