/*
 * Robolectric tests of the classroom's screens: the live room with its public and private chat and
 * its popup menu, the playback calendar with its replay and slides, the PDF download and page
 * jump, the certificate pages with saving and sharing, and the free course list and player.
 * Purchases and the classroom tab come from the Classroom helper. openLive builds a live room for
 * cycle 2, storedChats reads its messages back through ChatStore, and pdf builds the viewer and
 * then waits on the download thread by name. External storage is marked mounted before each test
 * because files are written and read under kjb/ there.
 */
package com.jalvolia.kuaijibo.ui.jiaoshi;

import static com.jalvolia.kuaijibo.ui.home.Classroom.day;
import static com.jalvolia.kuaijibo.ui.home.Classroom.join;
import static com.jalvolia.kuaijibo.ui.home.Classroom.tap;
import static com.jalvolia.kuaijibo.ui.home.Classroom.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.gensee.routine.UserInfo;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.jalvolia.kuaijibo.R;
import com.jalvolia.kuaijibo.customview.KCalendar;
import com.jalvolia.kuaijibo.data.ChatStore;
import com.jalvolia.kuaijibo.domain.Chat;
import com.jalvolia.kuaijibo.domain.Lesson;
import com.jalvolia.kuaijibo.prefs.UserStore;
import com.jalvolia.kuaijibo.share.SharePopup;
import com.jalvolia.kuaijibo.stub.StubServer;
import com.jalvolia.kuaijibo.ui.home.Classroom;
import com.jalvolia.kuaijibo.ui.home.HomeActivity;
import com.jalvolia.kuaijibo.ui.home.JiaoShiActivity;
import com.jalvolia.kuaijibo.ui.jiaoshi.chat.ChatMessageManager;
import com.jalvolia.kuaijibo.ui.jiaoshi.chat.UserChatMessageManager;
import com.jalvolia.kuaijibo.ui.jiaoshi.testpdfnew.PDFShowActivity;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The classroom's screens: live room, playback calendar, PDF, certificates, free courses. */
@RunWith(RobolectricTestRunner.class)
public class JiaoshiJobsTest {

	private final Context context = RuntimeEnvironment.getApplication();

	@Before
	public void storage() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	/**
	 * Runs only the main-looper tasks already due, without moving the clock; where time must pass,
	 * tests call idleFor instead.
	 */
	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void theLiveRoomJoinsUnderTheNicknameChatsAndReleasesTheRoomOnLeaving() throws Exception {
		// The nickname is saved in the kuaiJiBoSharedPreferences file before the room opens, and
		// the joined user must carry it.
		context.getSharedPreferences("kuaiJiBoSharedPreferences", Context.MODE_PRIVATE).edit().putString("nickname", "小明").commit();
		SimpleOnliveVideoActivity room = openLive("live203").visible().get();
		idle();
		assertEquals("小明", room.rtSdk.getSelfUserInfo().getName());

		View send = room.findViewById(R.id.btn_send);
		// Sent with an empty input, so nothing may be listed.
		send.performClick();
		idle();
		assertEquals(0, room.chatAdapter.getCount());
		// The '>' must come back unchanged from both the adapter and ChatStore.
		room.chatInput.setText("老师好，5>3");
		send.performClick();
		idle();
		assertEquals("", room.chatInput.getText().toString());
		assertEquals(1, room.chatAdapter.getCount());
		assertEquals("老师好，5>3", text(room.chatAdapter.getView(0, null, null), R.id.chatcontexttextview));
		ArrayList<String> stored = storedChats("live203");
		assertEquals(1, stored.size());
		// A public row holds the content, the nickname, group 1 and the sender's own user id.
		assertEquals("老师好，5>3 小明 1 " + room.rtSdk.getSelfUserInfo().getId(), stored.get(0));
		// Rows are kept per live id, so another session of cycle 2 has none.
		assertTrue(storedChats("live202").isEmpty());

		// vip_ask switches to private chat with targetUserId. The next message is kept under that
		// user, listed at position 0, and stored as group 2 with the target's id, while
		// ChatMessageManager still holds only the one public line.
		room.findViewById(R.id.vip_ask).performClick();
		idle();
		room.chatInput.setText("请问第三讲");
		send.performClick();
		idle();
		assertEquals(1, UserChatMessageManager.getIns().getMsgListByUserId(room.targetUserId).size());
		assertEquals("请问第三讲", text(room.chatAdapter.getView(0, null, null), R.id.chatcontexttextview));
		assertEquals(1, ChatMessageManager.getIns().getMsgList().size());
		stored = storedChats("live203");
		assertEquals(2, stored.size());
		assertEquals("请问第三讲 小明 2 " + room.targetUserId, stored.get(1));

		room.chatInput.setText("提醒");
		// Popup item 2 starts SelectPictureActivity with the current input as fromActivity.
		choose(room, 2);
		Intent remind = shadowOf(room).getNextStartedActivity();
		assertEquals(SelectPictureActivity.class.getName(), remind.getComponent().getClassName());
		assertEquals("提醒", remind.getStringExtra("fromActivity"));
		// Item 1 starts nothing and leaves the room open.
		choose(room, 1);
		assertNull(shadowOf(room).getNextStartedActivity());
		assertFalse(room.isFinishing());
		// Item 0 returns to HomeActivity and finishes the room.
		choose(room, 0);
		assertEquals(HomeActivity.class.getName(), shadowOf(room).getNextStartedActivity().getComponent().getClassName());
		assertTrue(room.isFinishing());

		// The done button leaves the session, after which getSelfUserInfo is null.
		room.findViewById(R.id.simple_on_live_done).performClick();
		idle();
		assertNull(room.rtSdk.getSelfUserInfo());
	}

	/** The live room of this session of cycle 2, opened as the classroom opens it: resumed, its join under way. */
	private ActivityController<SimpleOnliveVideoActivity> openLive(String liveId) {
		// Only the live id and cycle 2 are set on the Lesson. The controller is returned after
		// resume but before visible, so a caller can act while the join is still under way and
		// make the room visible later.
		Lesson lesson = new Lesson();
		lesson.setLesOnLiveId(liveId);
		lesson.setLesCycle(2);
		return Robolectric.buildActivity(SimpleOnliveVideoActivity.class,
				new Intent(context, SimpleOnliveVideoActivity.class).putExtra("Lesson", lesson)).create().start().resume();
	}

	/** The chat rows of a live session in cycle 2, read back through the live room's ChatStore. */
	private ArrayList<String> storedChats(String liveId) {
		// Flattens each stored chat to "content name group nameId" and requires every stored time
		// to be digits only.
		ArrayList<String> rows = new ArrayList<String>();
		for (Chat chat : new ChatStore(context).findChatList(liveId, "2")) {
			assertTrue(chat.getChat_time().matches("\\d+"));
			rows.add(chat.getChat_content() + " " + chat.getChat_name() + " " + chat.getChat_group_id() + " " + chat.getChat_name_id());
		}
		return rows;
	}

	/**
	 * Opens the popup from ivPopUp and clicks the item at that index in the latest AlertDialog.
	 */
	private static void choose(SimpleOnliveVideoActivity room, int item) {
		room.findViewById(R.id.ivPopUp).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
	}

	/**
	 * Cycle 2 is bought from day 2, and the tab's replay button opens CalendarPlayback. Lessons
	 * fall every other day from day -2, so today has a marker and tomorrow has none; compound
	 * drawable index 3 is the bottom one.
	 */
	@Test
	public void thePlaybackCalendarMarksLessonDaysListsADaysLessonAndOpensItsReplayAndSlides() throws Exception {
		Classroom.buy(context, 2, day(2));
		JiaoShiActivity tab = Classroom.tab();
		Classroom.page(tab, 1).findViewById(R.id.dianjihuifangkecheng).performClick();
		CalendarPlayback playback = Robolectric.buildActivity(CalendarPlayback.class, shadowOf(tab).getNextStartedActivity()).setup().get();
		TextView month = playback.findViewById(R.id.calendar_playback_month);
		KCalendar calendar = playback.findViewById(R.id.calendar_playback_calendar);
		LocalDate today = LocalDate.now();
		assertEquals(today.getYear() + "年" + today.getMonthValue() + "月", month.getText().toString());
		assertNotNull(Classroom.cell(calendar, today).getCompoundDrawables()[3]);
		assertNull(Classroom.cell(calendar, today.plusDays(1)).getCompoundDrawables()[3]);
		((TextView) ((android.view.ViewGroup) calendar.getChildAt(6)).getChildAt(6)).performClick();
		// The cell clicked just before, child 6 of row 6, lies in the following month, so the
		// header moves on by one month.
		LocalDate next = today.plusMonths(1);
		assertEquals(next.getYear() + "年" + next.getMonthValue() + "月", month.getText().toString());

		// Today's lesson 2 runs 19:00-21:00 and has no recording yet, so its video button only
		// toasts, while its slides button still opens PDFShowActivity.
		tap(playback, day(0));
		ListView list = playback.findViewById(R.id.calendar_playback_list);
		View entry = list.getAdapter().getView(0, null, list);
		assertEquals("初级会计实务 第2讲", text(entry, R.id.calendar_playback_item_title));
		assertEquals("19:00-21:00", text(entry, R.id.calendar_playback_item_time));
		entry.findViewById(R.id.calendar_playback_item_video).performClick();
		assertEquals("暂无回放", ShadowToast.getTextOfLatestToast());
		entry.findViewById(R.id.calendar_playback_item_ppt).performClick();
		assertEquals(PDFShowActivity.class.getName(), shadowOf(playback).getNextStartedActivity().getComponent().getClassName());

		// Day 1 has no lesson, so the no-lesson view replaces the list.
		tap(playback, day(1));
		assertEquals(View.VISIBLE, playback.findViewById(R.id.calendar_playback_no_lesson).getVisibility());
		assertEquals(View.GONE, list.getVisibility());

		// Day -2 holds lesson 1, which has a recording. Its button toasts while requesting and,
		// once the looper runs, starts PointVideoActivity.
		tap(playback, day(-2));
		entry = list.getAdapter().getView(0, null, list);
		assertEquals("初级会计实务 第1讲", text(entry, R.id.calendar_playback_item_title));
		entry.findViewById(R.id.calendar_playback_item_video).performClick();
		assertEquals("视频请求中...", ShadowToast.getTextOfLatestToast());
		idle();
		Intent replay = shadowOf(playback).getNextStartedActivity();
		assertEquals(PointVideoActivity.class.getName(), replay.getComponent().getClassName());
		ActivityController<PointVideoActivity> replaying = Robolectric.buildActivity(PointVideoActivity.class, replay).setup();
		PointVideoActivity video = replaying.get();
		idle();
		// The recording reports one minute in all.
		assertEquals("00:01:00", text(video.getWindow().getDecorView(), R.id.palyalltime));
		// Away and back: the recording plays again; a second tap on the slides resumes it after a pause.
		replaying.pause().stop().restart().resume();
		// After coming back, three seconds of looper time read 00:00:03. play_btn_begin then
		// pauses and the slides tap resumes, so two more seconds give 3 + 2 = 00:00:05 and the
		// paused span adds nothing.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals("00:00:03", text(video.getWindow().getDecorView(), R.id.palynowtime));
		video.findViewById(R.id.play_btn_begin).performClick();
		video.docView.performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals("00:00:05", text(video.getWindow().getDecorView(), R.id.palynowtime));
		// Closed: its floating video window goes with it.
		replaying.pause().stop().destroy();
		idle();
		assertFalse(video.videoView.isAttachedToWindow());
		// The same entry still opens the slides, passing its stored path as pdfpath.
		entry.findViewById(R.id.calendar_playback_item_ppt).performClick();
		Intent slides = shadowOf(playback).getNextStartedActivity();
		assertEquals(PDFShowActivity.class.getName(), slides.getComponent().getClassName());
		assertEquals("pdf/lesson.pdf", slides.getStringExtra("pdfpath"));
	}

	/**
	 * The downloaded file must match the server's copy byte for byte. The page label reads 1/2,
	 * and the dialog from menu item 0 jumps to page 2. A path the server lacks brings up the
	 * failure toast.
	 */
	@Test
	public void theLessonPdfIsDownloadedShownAndJumpedInAndAFailedDownloadIsReported() throws Exception {
		StubServer.start();
		PDFShowActivity pdf = pdf("pdf/lesson.pdf");
		File file = new File(Environment.getExternalStorageDirectory(), "kjb/pdf/lesson.pdf");
		assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/data/LessonData/xuangou/product/all_cycle_lesson/pdf/lesson.pdf")),
				Files.readAllBytes(file.toPath()));
		// textPdfPage is static, so it shows the page of the latest PDFShowActivity.
		assertEquals("1/2", PDFShowActivity.textPdfPage.getText().toString());
		shadowOf(pdf).clickMenuItem(0);
		AlertDialog jump = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(jump).getView()).setText("2");
		jump.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals("2/2", PDFShowActivity.textPdfPage.getText().toString());

		pdf("pdf/missing.pdf");
		assertEquals("下载失败", ShadowToast.getTextOfLatestToast());
	}

	/**
	 * Builds the viewer with only a pdfpath extra and passes DownloadThread to join before
	 * returning, so callers assert after the download has ended.
	 */
	private static PDFShowActivity pdf(String path) throws InterruptedException {
		PDFShowActivity pdf = Robolectric.buildActivity(PDFShowActivity.class,
				new Intent().putExtra("pdfpath", path)).setup().get();
		join("DownloadThread");
		return pdf;
	}

	/**
	 * Cycle 1, bought from day -12, has ended, so its certificate sits on page 0. Clicking it
	 * opens CertificateShowActivity, which shows the course's title and teacher.
	 */
	@Test
	public void aFinishedCoursesCertificateIsShownSavedAndShared() throws Exception {
		Classroom.buy(context, 1, day(-12));
		JiaoShiActivity tab = Classroom.tab();
		GridView grid = Classroom.page(tab, 0).findViewById(R.id.gridView);
		grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
		Intent open = shadowOf(tab).getNextStartedActivity();
		CertificateShowActivity certificate = Robolectric.buildActivity(CertificateShowActivity.class, open).setup().get();
		View page = certificate.pageViews.get(0);
		assertEquals("零基础会计通关", text(page, R.id.done_course_title));
		assertEquals("王老师", text(page, R.id.done_course_teacher_name));

		// The share button writes the bundled certificate image to kjb/kuaijicongye_biye.png on
		// external storage, identical to the asset, and starts CourseShapeActivity.
		page.findViewById(R.id.course_shape).performClick();
		File saved = new File(Environment.getExternalStorageDirectory(), "kjb/kuaijicongye_biye.png");
		assertArrayEquals(Files.readAllBytes(Paths.get("src/main/assets/kuaijicongye_biye.png")), Files.readAllBytes(saved.toPath()));
		CourseShapeActivity share = Robolectric.buildActivity(CourseShapeActivity.class,
				shadowOf(certificate).getNextStartedActivity()).setup().get();
		HashMap<String, Integer> shared = new HashMap<String, Integer>();
		// shareHelper is private, so reflection swaps in a listener that records each cancelled
		// platform by name; the Wechat and QQ buttons must each reach it.
		Field popup = CourseShapeActivity.class.getDeclaredField("shareHelper");
		popup.setAccessible(true);
		((SharePopup) popup.get(share)).setPlatformActionListener(new PlatformActionListener() {
			public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
			}

			public void onError(Platform platform, int action, Throwable t) {
			}

			public void onCancel(Platform platform, int action) {
				shared.put(platform.getName(), action);
			}
		});
		share.findViewById(R.id.weixin).performClick();
		share.findViewById(R.id.qq).performClick();
		idle();
		assertEquals(2, shared.size());
		assertTrue(shared.containsKey("Wechat") && shared.containsKey("QQ"));

		// More certificates saved (as a sign-in brings them) than lessons passed: a page without its lesson shows teacher 1.
		UserStore.saveCertificate(context, "零基础会计通关#初级会计实务#");
		// Two certificates are saved, but only one done course is passed. Page 1 therefore has no
		// lesson of its own and, as asserted, shows teacher 1's name.
		open.putExtra("jiaoshi_done_course", new ArrayList<>(((ArrayList<?>) open.getSerializableExtra("jiaoshi_done_course")).subList(0, 1)));
		certificate = Robolectric.buildActivity(CertificateShowActivity.class, open).setup().get();
		assertEquals(2, certificate.pageViews.size());
		assertEquals("初级会计实务", text(certificate.pageViews.get(1), R.id.done_course_title));
		assertEquals("王老师", text(certificate.pageViews.get(1), R.id.done_course_teacher_name));
	}

	/**
	 * The list loads through CourseJsonLoader, which is joined by name. Item 1 opens
	 * WatchVideoActivity with courseMingzi set.
	 */
	@Test
	public void aFreeCoursePlaysThroughTheVodStandInWithSeekAndPause() throws Exception {
		FreeMoveActivity free = Robolectric.buildActivity(FreeMoveActivity.class).setup().get();
		join("CourseJsonLoader");
		ListView courses = free.findViewById(R.id.video_free_list);
		assertEquals(3, courses.getAdapter().getCount());
		courses.performItemClick(null, 1, 1);
		Intent open = shadowOf(free).getNextStartedActivity();
		assertEquals("会计基础", open.getSerializableExtra("courseMingzi"));
		WatchVideoActivity watch = Robolectric.buildActivity(WatchVideoActivity.class, open).setup().get();
		idle();
		assertEquals("00:01:00", watch.allTimeView.getText().toString());
		assertEquals(View.GONE, watch.loadingView.getVisibility());
		assertEquals(2, ((ListView) watch.findViewById(R.id.watch_move_name)).getAdapter().getCount());

		SeekBar seek = watch.progressBar;
		seek.setProgress(30000);
		// onStopTrackingTouch applies the seek as it would after a drag. A progress of 30000 reads
		// 00:00:30, so the bar counts milliseconds.
		watch.onStopTrackingTouch(seek);
		idle();
		assertEquals("00:00:30", watch.nowTimeView.getText().toString());
		// play_btn_begin holds the time at 30 s through three seconds and shows play_btn_stop;
		// clicking that lets three seconds bring it to 33 s.
		watch.findViewById(R.id.play_btn_begin).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals("00:00:30", watch.nowTimeView.getText().toString());
		assertEquals(View.VISIBLE, watch.findViewById(R.id.play_btn_stop).getVisibility());
		watch.findViewById(R.id.play_btn_stop).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals("00:00:33", watch.nowTimeView.getText().toString());
		// A tap on the slides shows the controls; paused there, a second tap resumes.
		watch.docView.performClick();
		watch.findViewById(R.id.play_btn_begin).performClick();
		watch.docView.performClick();
		// 33 + 2 = 35 s, so the pause between the two slide taps adds nothing.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals("00:00:35", watch.nowTimeView.getText().toString());
	}

	/**
	 * vip_ask is pressed before the room is visible and joined, then chat and vip_ask again after
	 * joining. The private message must still reach targetUserId, a user in the room with role 7.
	 */
	@Test
	public void aPrivateMessageInTheLiveRoomGoesToTheRoomsTeacherAndShowsInThePrivateChat() throws Exception {
		ActivityController<SimpleOnliveVideoActivity> live = openLive("live204");
		SimpleOnliveVideoActivity room = live.get();
		// The private tab visited while the room is being joined, then again once it is joined.
		room.findViewById(R.id.vip_ask).performClick();
		live.visible();
		idle();
		room.findViewById(R.id.char_room).performClick();
		room.findViewById(R.id.vip_ask).performClick();
		idle();
		room.chatInput.setText("请问第四讲 5>3 吗");
		room.findViewById(R.id.btn_send).performClick();
		idle();
		// Keeps the last user whose id equals targetUserId; it stays null if the target is not
		// among the room's users.
		UserInfo teacher = null;
		for (UserInfo user : room.rtSdk.geAllUsers()) {
			teacher = user.getId() == room.targetUserId ? user : teacher;
		}
		assertNotNull(teacher);
		assertEquals(7, teacher.getRole());
		assertEquals(1, UserChatMessageManager.getIns().getMsgListByUserId(teacher.getId()).size());
		assertEquals("请问第四讲 5>3 吗", text(room.chatAdapter.getView(0, null, null), R.id.chatcontexttextview));

		// Destroyed by the system: the room is left and the floating video window goes.
		Field video = SimpleOnliveVideoActivity.class.getDeclaredField("videoView");
		video.setAccessible(true);
		View floating = (View) video.get(room);
		live.pause().stop().destroy();
		idle();
		assertNull(room.rtSdk.getSelfUserInfo());
		assertFalse(floating.isAttachedToWindow());
	}
}
