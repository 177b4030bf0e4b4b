/*
 * Robolectric tests of the classroom tab (JiaoShiActivity) and the classmates chat, built on the
 * Classroom helper. Purchases are made with Classroom.buy or Classroom.order, the tab is built
 * with Classroom.tab, and its pages are read with Classroom.page and text. The tests check the
 * sign-in prompt, the certificate and course pages that paid orders produce, the teacher and
 * lesson rows written through CourseRepository and LessonStore, and the video-id and title
 * refreshes those stores perform. Where stored lessons are needed, Classroom.join is given the
 * name LessonSyncThread before the assertions run.
 */
package com.jalvolia.kuaijibo.ui.home;

import static com.jalvolia.kuaijibo.ui.home.Classroom.day;
import static com.jalvolia.kuaijibo.ui.home.Classroom.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvolia.kuaijibo.R;
import com.jalvolia.kuaijibo.data.ContentRepository;
import com.jalvolia.kuaijibo.data.CourseRepository;
import com.jalvolia.kuaijibo.data.LessonStore;
import com.jalvolia.kuaijibo.domain.Lesson;
import com.jalvolia.kuaijibo.domain.Teacher;
import com.jalvolia.kuaijibo.prefs.UserStore;
import com.jalvolia.kuaijibo.ui.jiaoshi.CalendarPlayback;
import com.jalvolia.kuaijibo.ui.jiaoshi.SimpleOnliveVideoActivity;
import com.jalvolia.kuaijibo.ui.user.SignInActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The classroom tab (教室) and the classmates chat. */
@RunWith(RobolectricTestRunner.class)
public class ClassroomJobsTest {

	/**
	 * Robolectric's application context, handed to every repository, store, intent and Classroom
	 * purchase in this class.
	 */
	private final Context context = RuntimeEnvironment.getApplication();

	/**
	 * Runs as one sequence. Signed out, the tab shows its no-login layout and its button starts
	 * SignInActivity. After two purchases it shows a certificate page and a course page; that
	 * page's live entry is refused before the lesson opens, but its switch still opens the live
	 * room.
	 */
	@Test
	public void theTabAsksToSignInThenShowsEachPaidCourseAndRefusesALessonNotYetOpen() throws Exception {
		JiaoShiActivity signedOut = Robolectric.buildActivity(JiaoShiActivity.class).setup().get();
		assertEquals(View.VISIBLE, signedOut.findViewById(R.id.no_login_layout).getVisibility());
		signedOut.findViewById(R.id.no_login_button).performClick();
		assertEquals(SignInActivity.class.getName(), shadowOf(signedOut).getNextStartedActivity().getComponent().getClassName());
		Classroom.join("LessonSyncThread");

		// A course that has ended and one booked from its third lesson, two days ahead.
		Classroom.buy(context, 1, day(-12), 2, day(2));
		// The purchase above takes pairs of a course and its booking day, with day(n) meaning n
		// days from today. Cycle 1's lessons run from day -12 to day -4, so that course has ended.
		// Cycle 2's lessons fall on day -2, day 0 and day 2, so a booking on day 2 starts at its
		// third lesson.
		JiaoShiActivity tab = Classroom.tab();
		// Index 0 is the certificate page and index 1 the course page. The unpaid-order test below
		// also gets 2, so this count alone does not show that a course was found.
		assertEquals(2, tab.pageViews.size());
		GridView certificates = Classroom.page(tab, 0).findViewById(R.id.gridView);
		assertEquals(1, certificates.getAdapter().getCount());
		assertEquals("零基础会计通关", text(certificates.getAdapter().getView(0, null, certificates), R.id.zhengshu_id));
		// The finished cycle is recorded in UserStore as "1#", the same '#'-terminated form as a
		// teacher's cycle list.
		assertEquals("1#", UserStore.getLessonId(context));

		View page = Classroom.page(tab, 1);
		assertEquals("初级会计实务 第3讲", text(page, R.id.kejian_name));
		assertEquals("所有者权益", text(page, R.id.kejian_jieshao));
		assertEquals("李老师", text(page, R.id.kejian_teacher_name));
		assertEquals(View.VISIBLE, page.findViewById(R.id.no_progress).getVisibility());
		String countdown = text(page, R.id.course_remaining_time);
		assertTrue(countdown, countdown.startsWith("距离开课 "));
		// Two seconds of main-looper time must change the text, so the countdown is refreshed by
		// posted work rather than set once.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertNotEquals(countdown, text(page, R.id.course_remaining_time));

		page.findViewById(R.id.on_live_video_into).performClick();
		assertEquals("客官不要急啦，直播还没有开始呢^_^", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(tab).getNextStartedActivity());
		// The switch starts the live room whatever the time and passes the Lesson along. Its live
		// id live203 pairs cycle 2 with lesson 3, the same pattern as live101, vod105 and vod201
		// elsewhere here.
		page.findViewById(R.id.course_kaiguan_open).performClick();
		Intent live = shadowOf(tab).getNextStartedActivity();
		assertEquals(SimpleOnliveVideoActivity.class.getName(), live.getComponent().getClassName());
		assertEquals("live203", ((Lesson) live.getSerializableExtra("Lesson")).getLesOnLiveId());
	}

	/**
	 * A stale teacher with id 1 is stored first. After two tab builds there must be exactly two
	 * teachers, and id 1 must carry the server's name, so downloaded rows replace rows with the
	 * same id instead of being added beside them.
	 */
	@Test
	public void theTabStoresTheServersTeachersAndLessonsAndTheCalendarSyncsALessonsVideoId() throws Exception {
		CourseRepository courses = new CourseRepository(context);
		Teacher outdated = new Teacher();
		outdated.setId(1);
		outdated.setTeaName("旧名");
		outdated.setUpdateDate("2020-01-01");
		courses.insertTeacher(outdated);
		Classroom.tab();
		Classroom.tab();
		assertEquals(2, courses.findAllTeacher().size());
		assertEquals("王老师", courses.findTeacherByTeacherId(1).getTeaName());
		Teacher li = courses.findTeacherByTeacherId(2);
		assertEquals("李老师", li.getTeaName());
		assertEquals("1#2#", li.getLesCycle());
		assertEquals("初级会计实务", li.getTeaContent());

		ArrayList<Lesson> cycle = new LessonStore(context).selectLessonByLesCysle(1);
		assertEquals(5, cycle.size());
		Lesson first = cycle.get(0);
		// Cycle 1's first lesson is on day -12 and its fifth on day -4, which is why a purchase
		// from day -12 counts as finished.
		assertEquals(day(-12), first.getLesDate());
		assertEquals("19:00", first.getLesBeginTime());
		assertEquals("会计基础 第1讲", first.getLesTitle());
		assertEquals("vod101", first.getLesVideoId());
		assertEquals("pdf/lesson.pdf", first.getLesPptId());
		assertEquals("1", first.getLesTeaId());
		assertEquals("live101", first.getLesOnLiveId());
		assertEquals(5, new LessonStore(context).selectLessonByLesCysle(2).size());

		// A lesson stored before its recording was made: tapping its day fetches the video id.
		LessonStore store = new LessonStore(context);
		store.updataLesson("les_video_id", "", 2, day(-2));
		CalendarPlayback playback = Robolectric.buildActivity(CalendarPlayback.class,
				new Intent(context, CalendarPlayback.class).putExtra("jiaoshi_course_id", 2)).setup().get();
		// Tapping day -2 in the calendar of course 2 must write the server's id, vod201, back into
		// the blanked row.
		Classroom.tap(playback, day(-2));
		assertEquals("vod201", store.selectLessonByLesDate(day(-2)).get(0).getLesVideoId());
	}

	/**
	 * An order marked false, meaning unpaid, must give the toast and show page 1's no-course view,
	 * while the tab still has two pages.
	 */
	@Test
	public void anUnpaidOrderGivesNoCourse() throws Exception {
		Classroom.order(context, false, 2, day(2));
		JiaoShiActivity tab = Classroom.tab();
		assertEquals("暂无购买课程", ShadowToast.getTextOfLatestToast());
		assertEquals(2, tab.pageViews.size());
		assertEquals(View.VISIBLE, Classroom.page(tab, 1).findViewById(R.id.kecheng_page_no).getVisibility());
	}

	@Test
	public void aPurchaseWithoutItsBookingDateStartsOnItsDayAndOneWithoutItsCourseIsPassedOver() throws Exception {
		// No booking date: the course starts on the day it was bought, the lesson of that day or the next.
		Classroom.buy(context, 2, null);
		// Cycle 2's second lesson falls on day 0 and its third on day 2; the test accepts either
		// title.
		String title = text(Classroom.page(Classroom.tab(), 1), R.id.kejian_name);
		assertTrue(title, title.equals("初级会计实务 第2讲") || title.equals("初级会计实务 第3讲"));

		// Two purchases, the second without its course: the first alone shows.
		Classroom.buy(context, 2, day(2), null, day(2));
		// The second pair has a null course and is skipped; cycle 2 booked from day 2 still shows
		// lesson 3.
		JiaoShiActivity tab = Classroom.tab();
		assertEquals(2, tab.pageViews.size());
		assertEquals("初级会计实务 第3讲", text(Classroom.page(tab, 1), R.id.kejian_name));
	}

	/**
	 * Only cycle 1's fifth lesson, dated day -4, is stored back, with its video id blank.
	 * updateLessonVideoId(day(-4), 1) must find it by date, even though it is now row 0 of one
	 * instead of row 4 of five, and fill in vod105.
	 */
	@Test
	public void theVideoIdSyncFindsTheDaysLessonWhenFewerLessonsAreStored() throws Exception {
		Classroom.tab();
		CourseRepository courses = new CourseRepository(context);
		Lesson last = courses.selectLessonByLesCycle(1).get(4);
		last.setLesVideoId("");
		courses.deleteLessonByLesCycle(1);
		courses.insertLesson(new ArrayList<Lesson>(Arrays.asList(last)));
		new LessonStore(context).updateLessonVideoId(day(-4), 1);
		assertEquals("vod105", courses.selectLessonByLesCycle(1).get(0).getLesVideoId());
	}

	/**
	 * Teacher 3 is stored with no cycle, and after the tab is built getTeacherCycle must be empty.
	 * Cycle 2 is then cut to its first two lessons with the second retitled. That row is lesson 2,
	 * dated today, and updateLessItemData(2) must restore its server title.
	 */
	@Test
	public void aTeacherWithoutCyclesIsPassedOverAndTodaysLessonIsUpdatedWhenFewerLessonsAreStored() throws Exception {
		Teacher listed = new Teacher();
		listed.setId(3);
		new ContentRepository(context).updateTeacherData(new ArrayList<Teacher>(Arrays.asList(listed)));
		Classroom.tab();
		CourseRepository courses = new CourseRepository(context);
		assertTrue(courses.getTeacherCycle().isEmpty());
		ContentRepository.updataLessonForFVT(context);
		ArrayList<Lesson> stored = courses.selectLessonByLesCycle(2);
		stored.get(1).setLesTitle("旧题");
		courses.deleteLessonByLesCycle(2);
		courses.insertLesson(new ArrayList<Lesson>(stored.subList(0, 2)));
		new LessonStore(context).updateLessItemData(2);
		assertEquals("初级会计实务 第2讲", courses.selectLessonByLesCycle(2).get(1).getLesTitle());
	}

	/**
	 * A whitespace-only input sends nothing. Real text becomes a single TextView row in the list,
	 * and the input is emptied.
	 */
	@Test
	public void aClassmateMessageTypedAndSentShowsInTheListAndAnEmptyOneIsNot() {
		ClassmatesActivity chat = Robolectric.buildActivity(ClassmatesActivity.class).setup().get();
		ListView list = chat.findViewById(R.id.classmates_chat_msg);
		EditText input = chat.findViewById(R.id.et_sendmessage_classmates);
		View send = chat.findViewById(R.id.classmates_btn_send);
		input.setText("  ");
		send.performClick();
		assertEquals(0, list.getAdapter().getCount());
		input.setText("明天一起复习");
		send.performClick();
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("明天一起复习", ((TextView) list.getAdapter().getView(0, null, list)).getText().toString());
		assertEquals("", input.getText().toString());
	}

	/**
	 * Buys cycle 2 from day 2, then opens HomeActivity as it opens after a payment: the static
	 * openOrderRequest flag is set and the extra is "3", which selects the classroom tab.
	 */
	@Test
	public void aCourseBoughtAMomentAgoShowsOnTheFirstVisitOnceItsLessonsAreStored() throws Exception {
		Classroom.buy(context, 2, day(2));
		HomeActivity.openOrderRequest = true;
		Intent paid = new Intent(context, HomeActivity.class).putExtra("zhifuwancheng", "3");
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class, paid).setup().get();
		assertEquals(HomeActivity.TAB_JIAOSHI, home.getTabHost().getCurrentTabTag());
		// The tab's activity, started by the tab's intent as TabHost does: onCreate starts the lesson
		// sync, onResume builds the pages at once (no main-looper task runs in between).
		Intent content = shadowOf(shadowOf(home.getTabHost()).getCurrentTabSpec()).getContentAsIntent();
		JiaoShiActivity tab = Robolectric.buildActivity(JiaoShiActivity.class, content).create().start().resume().get();
		View shown = Classroom.page(tab, 1);
		// Once the sync has stored the lessons the pages are built again, the tab never left.
		Classroom.join("LessonSyncThread");
		// A different View at index 1 proves the pages were rebuilt after the sync, not just
		// refreshed in place.
		assertTrue(shown != Classroom.page(tab, 1));
		assertEquals("初级会计实务 第3讲", text(Classroom.page(tab, 1), R.id.kejian_name));
		assertEquals(View.VISIBLE, Classroom.page(tab, 1).findViewById(R.id.kecheng_page).getVisibility());
	}
}
