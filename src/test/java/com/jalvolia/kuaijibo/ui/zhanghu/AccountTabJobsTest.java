/*
 * Tests drive the account tab (ZhangHuActivity) through the AccountTab helpers: open the tab, tap
 * an entry, then build the screen it launched from the recorded intent and check what it shows.
 * Each test covers one job of the tab: orders, account management, survey and feedback, the update
 * check, the lesson reminder, and coupons with the rate-us link. Tests that need a user call
 * signIn before opening the tab, so the stored user id and login state are already in place.
 * Replies that arrive off the main thread are waited for with await, which polls and idles the
 * main looper for up to about five seconds.
 */
package com.jalvolia.kuaijibo.ui.zhanghu;

import static android.content.DialogInterface.BUTTON_POSITIVE;
import static com.jalvolia.kuaijibo.ui.zhanghu.AccountTab.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.SystemClock;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvolia.kuaijibo.R;
import com.jalvolia.kuaijibo.customview.SwitchButton;
import com.jalvolia.kuaijibo.data.CourseRepository;
import com.jalvolia.kuaijibo.data.LessonStore;
import com.jalvolia.kuaijibo.domain.PayInformation;
import com.jalvolia.kuaijibo.network.AccountApi;
import com.jalvolia.kuaijibo.prefs.UserStore;
import com.jalvolia.kuaijibo.stub.StubServer;
import com.jalvolia.kuaijibo.ui.home.ZhangHuActivity;
import com.jalvolia.kuaijibo.ui.user.SignInActivity;
import com.jalvolia.kuaijibo.ui.zhanghu.update.DownloadService;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

/** The account tab's jobs, each from the tab with the server stand-in up. */
@RunWith(RobolectricTestRunner.class)
public class AccountTabJobsTest {

	@Test
	public void myOrdersAskToSignInThenShowTheSyncedOrdersSplitAndOpenEach() throws Exception {
		ZhangHuActivity tab = open();
		tap(tab, R.id.myindent);
		// answer presses the positive button and returns the dialog's message, so this checks both
		// the sign-in prompt text and the confirmation.
		assertEquals("您还没有登陆，是否登陆？", answer(BUTTON_POSITIVE));
		assertEquals(SignInActivity.class.getName(), shadowOf(tab).getNextStartedActivity().getComponent().getClassName());
		assertTrue(tab.isFinishing());

		// A fresh tab is opened after signIn because the first tab is already finishing.
		signIn();
		String user = UserStore.getUserId(context());
		tab = open();
		tap(tab, R.id.myindent);
		OrderStatusActivity orders = next(tab, OrderStatusActivity.class);
		// No orders exist yet for this user, so the empty placeholder is visible.
		assertEquals(View.VISIBLE, orders.findViewById(R.id.order_stuta_no).getVisibility());

		String unpaid = order(user, "初级会计", "680");
		String older = order(user, "中级会计", "980");
		String newer = order(user, "注册会计师", "2980");
		// Only two of the three orders are marked paid; the first stays unpaid.
		assertTrue(StubServer.markPaid(older) && StubServer.markPaid(newer));
		// The app's order sync, as the pay handlers start it.
		LessonStore store = new LessonStore(context());
		store.addOrder();
		// The sync runs asynchronously, so await polls every 50 ms, up to 100 times, until the
		// local store holds all three orders.
		await(() -> store.findAllOrder().size() == 3);
		tap(tab, R.id.myindent);
		orders = next(tab, OrderStatusActivity.class);
		assertEquals(View.GONE, orders.findViewById(R.id.order_stuta_no).getVisibility());
		// With orders present the placeholder hides, and the split is one unpaid and two paid.
		assertEquals(1, orders.unpaidListView.getAdapter().getCount());
		assertEquals(2, orders.paidListView.getAdapter().getCount());
		// The paid list shows the newest first, and its first row opens that order.
		assertEquals("注册会计师", text(row(orders.paidListView, 0), R.id.dingdan_course_name));
		// performItemClick takes a null view with position 0 and id 0, so the row is picked by
		// position alone.
		orders.paidListView.performItemClick(null, 0, 0);
		OrderDetailsActivity details = next(orders, OrderDetailsActivity.class);
		assertEquals(newer, text(details, R.id.dingdanhao));
		assertEquals("2980", text(details, R.id.jiaqian));
		assertEquals("已支付", text(details, R.id.zhifuxinxi));
		// The time's value isn't fixed, so only its yyyy-MM-dd HH:mm:ss shape is checked.
		assertTrue(text(details, R.id.order_time).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
		orders.unpaidListView.performItemClick(null, 0, 0);
		details = next(orders, OrderDetailsActivity.class);
		assertEquals(unpaid, text(details, R.id.dingdanhao));
		assertEquals("680", text(details, R.id.jiaqian));
		assertEquals("待支付", text(details, R.id.zhifuxinxi));
	}

	/** An order as the shop's pay step sends it (AccountApi.payMoney); it stays unpaid until StubServer.markPaid. */
	private static String order(String user, String name, String price) throws Exception {
		AccountApi api = new AccountApi();
		PayInformation pay = new PayInformation();
		// The order number comes from the server's getOrderNumber reply before payMoney sends it.
		pay.setOrderNumber(api.getOrderNumber().getString("ordernumber"));
		pay.setUserId(user);
		pay.setProductId(1);
		pay.setProductName(name);
		pay.setProductPrice(price);
		pay.setPayPrice(price);
		pay.setChannel("wx");
		pay.setStringMetadata("{\"courseid\":1}");
		// A payMoney reply beginning with "0#" counts as accepted here.
		assertTrue(api.payMoney(pay).toString().startsWith("0#"));
		return pay.getOrderNumber();
	}

	@Test
	public void accountManagementShowsThePhoneKeepsANewNicknameAndSignsOut() throws Exception {
		String phone = signIn();
		ZhangHuActivity tab = open();
		tap(tab, R.id.account_management);
		ZhangHuManagent manage = next(tab, ZhangHuManagent.class);
		tap(manage, R.id.my_account_information);
		AccountActivity account = next(manage, AccountActivity.class);
		// Row 0 of the account list shows the phone number that signIn registered.
		assertEquals(phone, text(row((ListView) account.findViewById(R.id.list), 0), R.id.setting_item_value));

		tap(manage, R.id.nick_name_click);
		// Saving while the nickname field is empty is refused with a toast.
		tap(manage, R.id.nick_name_edit);
		assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
		((EditText) manage.findViewById(R.id.setting_managent_edit)).setText("小会计");
		tap(manage, R.id.nick_name_edit);
		assertEquals("小会计", text(manage, R.id.nick_name));
		// Reopening the management screen from the tab shows the nickname was kept, not just
		// displayed.
		tap(tab, R.id.account_management);
		manage = next(tab, ZhangHuManagent.class);
		assertEquals("小会计", text(manage, R.id.nick_name));

		tap(manage, R.id.end_account);
		// Confirming sign-out clears the user id to "" and the login flag, starts SignInActivity
		// and finishes every screen opened in this test.
		answer(BUTTON_POSITIVE);
		assertEquals("", UserStore.getUserId(context()));
		assertFalse(UserStore.getLoginStatus(context()));
		assertEquals(SignInActivity.class.getName(), shadowOf(manage).getNextStartedActivity().getComponent().getClassName());
		assertTrue(manage.isFinishing() && account.isFinishing() && tab.isFinishing());
	}

	@Test
	public void theSurveyKeepsTheChosenScoreAndFeedbackIsSentUnlessEmpty() {
		ZhangHuActivity tab = open();
		tap(tab, R.id.manyidu);
		SatisfactionActivity survey = next(tab, SatisfactionActivity.class);
		assertEquals("满意度调查", text(survey, R.id.tv_satisfaction_page_head_title));
		ListView scores = survey.findViewById(R.id.lv_satisfaction);
		// The survey lists ten scores; the row at position 2 shows "8" next to the third string of
		// Satis_faction_array.
		assertEquals(10, scores.getAdapter().getCount());
		assertEquals("8", text(row(scores, 2), R.id.tv_satisfaction_item_num));
		assertEquals(survey.getResources().getStringArray(R.array.Satis_faction_array)[2],
				text(row(scores, 2), R.id.tv_satisfaction_item));
		scores.performItemClick(null, 2, 2);
		tap(survey, R.id.satisfaction_submit);
		assertTrue(survey.isFinishing());
		// The preference keeps the list position (2), not the score (8); -1 would mean nothing was
		// saved.
		assertEquals(2, context().getSharedPreferences("kuaiJiBoSharedPreferences", 0).getInt("position", -1));
		tap(tab, R.id.manyidu);
		scores = next(tab, SatisfactionActivity.class).findViewById(R.id.lv_satisfaction);
		// On reopening, the kept choice is marked by black text in its row.
		assertEquals(Color.BLACK, ((TextView) row(scores, 2).findViewById(R.id.tv_satisfaction_item)).getCurrentTextColor());

		tap(tab, R.id.yijianfankui);
		FeedbackActivity feedback = next(tab, FeedbackActivity.class);
		assertEquals("意见反馈", text(feedback, R.id.tv_feedback_page_head_title));
		// Submitting empty feedback shows a toast and leaves the screen open.
		tap(feedback, R.id.sgment_submit);
		assertEquals("请输入反馈信息", ShadowToast.getTextOfLatestToast());
		assertFalse(feedback.isFinishing());
		((EditText) feedback.findViewById(R.id.edit_text)).setText("希望多开晚间直播");
		tap(feedback, R.id.sgment_submit);
		// The toast carries the number the server gives the kept feedback; the button is then
		// disabled and the screen closes.
		assertTrue(ShadowToast.getTextOfLatestToast().matches("feedback \\d+ kept"));
		assertFalse(feedback.submitButton.isEnabled());
		assertTrue(feedback.isFinishing());
	}

	@Test
	public void theUpdateCheckOffersTheServersVersionWhoseDownloadLandsInTheAppsFolder() throws Exception {
		ZhangHuActivity tab = open();
		TextView update = tab.findViewById(R.id.zhanghu_update);
		// The version check finishes asynchronously, so the label is polled until it shows the
		// server's version.
		await(() -> update.getText().toString().startsWith("最新版本"));
		assertEquals("最新版本：1.1", update.getText().toString());
		update.performClick();
		assertEquals("会计播正在下载", ShadowToast.getTextOfLatestToast());
		Intent started = shadowOf(tab).getNextStartedService();
		// The service is built from the intent the tab started, then given start command flags 0
		// and start id 1.
		DownloadService service = Robolectric.buildService(DownloadService.class, started).create().startCommand(0, 1).get();
		// The download is over once the service stops itself; the saved file must match the served
		// apk byte for byte.
		await(() -> shadowOf(service).isStoppedBySelf());
		assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/data/KuaijiboData/kuaijibo.apk")),
				Files.readAllBytes(new File(service.getExternalFilesDir(null), "kuaijibo.apk").toPath()));

		// Setting the installed version to the server's 1.1 makes a new tab report no update and
		// leave the label without a click listener.
		shadowOf(context().getPackageManager()).getInternalMutablePackageInfo(context().getPackageName()).versionName = "1.1";
		TextView same = open().findViewById(R.id.zhanghu_update);
		await(() -> same.getText().toString().equals("暂无更新"));
		assertFalse(same.hasOnClickListeners());
	}

	@Test
	@Config(instrumentedPackages = {"com.jalvolia.kuaijibo.prefs", "com.jalvolia.kuaijibo.ui.home"})
	public void theReminderIsSetTwentyMinutesBeforeTheCurrentLessonAndNotifiesIt() throws Exception {
		// The lesson times are read on Robolectric's clock (the instrumented packages), set to 10:00 today.
		long morning = day(0, "10:00");
		// The wall clock is set to 10:00 today; offset converts wall time to the elapsed-realtime
		// clock the alarm uses.
		SystemClock.setCurrentTimeMillis(morning);
		long offset = morning - SystemClock.elapsedRealtime();
		StubServer.start();
		new CourseRepository(context()).insertLessonData(2);
		ZhangHuActivity tab = open();
		ShadowAlarmManager alarms = shadowOf((AlarmManager) context().getSystemService(Context.ALARM_SERVICE));
		// One alarm is set for 20 minutes before the 19:00 lesson: 19:00 minus 1,200,000 ms gives
		// 18:40, then minus offset for elapsed time.
		assertEquals(1, alarms.getScheduledAlarms().size());
		assertEquals(AlarmManager.ELAPSED_REALTIME, alarms.getScheduledAlarms().get(0).getType());
		assertEquals(day(0, "19:00") - 20 * 60000 - offset,
				alarms.getScheduledAlarms().get(0).getTriggerAtMs());

		SwitchButton reminder = tab.findViewById(R.id.course_jianting);
		// Turning the switch off cancels the alarm; turning it on again schedules it anew.
		reminder.performClick();
		assertTrue(alarms.getScheduledAlarms().isEmpty());
		reminder.performClick();
		// Firing the alarm's PendingIntent and idling the looper must post exactly one
		// notification on the "开课提醒" channel.
		alarms.getScheduledAlarms().get(0).operation.send();
		idle();
		NotificationManager manager = (NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE);
		List<Notification> shown = shadowOf(manager).getAllNotifications();
		assertEquals(1, shown.size());
		assertEquals("直播课程20分钟后开始", shown.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		assertEquals("开课提醒", manager.getNotificationChannel(shown.get(0).getChannelId()).getName().toString());
	}

	/** The time given on the day that many days from today (the stand-in's lesson dates), in milliseconds. */
	static long day(int days, String time) {
		// Combines the local date that many days from today with the parsed time in the system
		// zone; day(0, "10:00") is 10:00 today.
		return LocalDateTime.of(LocalDate.now().plusDays(days), LocalTime.parse(time))
				.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
	}

	@Test
	public void couponsToastAndRateUsOpensTheMarketUnlessThereIsNone() {
		ZhangHuActivity tab = open();
		tap(tab, R.id.youhuijuan);
		assertEquals("优惠不是你想要，想要就能要啊亲", ShadowToast.getTextOfLatestToast());
		tap(tab, R.id.geiwomendafen);
		// The market intent is recorded on the application context rather than on the tab.
		Intent market = shadowOf(context()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals(Uri.parse("market://details?id=com.jalvolia.kuaijibo"), market.getData());
		// With activity checking on, a start that no installed app can handle fails; the tap then
		// starts nothing and the tab stays open.
		shadowOf(context()).checkActivities(true);
		tap(tab, R.id.geiwomendafen);
		assertNull(shadowOf(context()).getNextStartedActivity());
		assertFalse(tab.isFinishing());
	}
}
