/*
 * Tests, under Robolectric and against the app's SQLite, how the repositories and LessonStore keep
 * what the screens read: banner ads per ad type and their image URLs, a cycle's lessons replaced
 * by each newer JSON answer, teachers with their cycle lists, and the next open lesson of a cycle.
 */
package com.jalvolia.kuaijibo.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.jalvolia.kuaijibo.dao.AdDao;
import com.jalvolia.kuaijibo.dao.LessonDao;
import com.jalvolia.kuaijibo.dao.TeacherDao;
import com.jalvolia.kuaijibo.database.BaseDao;
import com.jalvolia.kuaijibo.domain.Ad;
import com.jalvolia.kuaijibo.domain.Lesson;
import com.jalvolia.kuaijibo.domain.Teacher;
import com.jalvolia.kuaijibo.network.ApiUrls;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The content the screens read from SQLite: products, banner ads, lessons and teachers. */
@RunWith(RobolectricTestRunner.class)
public class ContentStoreTest {

	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void bannerIsStoredPerTypeAndItsImagesComeFromTheServer() {
		ContentRepository repository = new ContentRepository(context);
		// isLoadFormFVT(5, 3) is true while no ads of type 3 are stored.
		assertTrue(repository.isLoadFormFVT(5, 3));
		ArrayList<Ad> ads = new ArrayList<Ad>();
		for (int i = 1; i <= 2; i++) {
			Ad ad = new Ad();
			ad.setId(i);
			ad.setAdsID(5);
			ad.setAd_type(3);
			ad.setImageFileName("b" + i + ".jpg");
			ads.add(ad);
		}
		// updateAds(3) runs before the two ads are saved. Afterwards exactly these two are stored
		// for type 3, and none for type 1.
		repository.updateAds(3);
		repository.updateAd(ads);

		// Once ads with adsID 5 are stored, 5 no longer asks for a load, but a different adsID
		// such as 6 does.
		assertFalse(repository.isLoadFormFVT(5, 3));
		assertTrue(repository.isLoadFormFVT(6, 3));
		ArrayList<Ad> stored = repository.getAdListFormDB(3);
		assertEquals(2, stored.size());
		assertEquals(0, repository.getAdListFormDB(1).size());
		// adUpList turns stored file names into server URLs: the second ad, b2.jpg, becomes
		// ApiUrls.SERVER plus the lunbotu folder path and the name.
		assertEquals(ApiUrls.SERVER + "/KuaijiboData/KuaijiboDataTemp/KuaijiboData/xuangou/lunbotu/b2.jpg",
				repository.adUpList(stored).get(1));
		// A type-1 row with id 5 is written straight through a writable BaseDao. The last
		// assertion fixes what findUpDownAdList(1) then returns: b2.jpg as its second entry.
		BaseDao upDown = new BaseDao(context, true);
		upDown.db.execSQL("insert into ads(id,ad_type) values (5,1)");
		upDown.db.close();
		assertEquals("b2.jpg", new AdDao(context, false).findUpDownAdList(1).get(1).getImageFileName());
	}

	@Test
	public void aCyclesLessonsReplaceTheStoredOnes() throws Exception {
		LessonStore store = new LessonStore(context);
		// Three cycle-4 answers arrive in turn: two lessons, then one, then none. Only the
		// 2024-03-01 lesson is left, so the second answer replaced the first and the empty one
		// changed nothing.
		LessonJsonCallback callback = new LessonJsonCallback(store, new CourseRepository(context));
		callback.onCallBack(new JSONObject("{\"lesson\":[" + lesson("2024-03-01", 1) + ","
				+ lesson("2024-03-08", 2) + "]}"));
		callback.onCallBack(new JSONObject("{\"lesson\":[" + lesson("2024-03-01", 1) + "]}"));
		callback.onCallBack(new JSONObject("{\"lesson\":[]}"));

		ArrayList<Lesson> lessons = store.selectLessonByLesCysle(4);
		assertEquals(1, lessons.size());
		Lesson stored = lessons.get(0);
		assertEquals("2024-03-01", stored.getLesDate());
		// end_time, video_id, on_live_id and section come back as the Lesson's end time, video id,
		// live id and section.
		assertEquals("19:30", stored.getLesEndTime());
		assertEquals("v1", stored.getLesVideoId());
		assertEquals("live1", stored.getLesOnLiveId());
		assertEquals(Integer.valueOf(1), stored.getLesSection());
		assertEquals(1, store.selectLessonByLesDate("2024-03-01").size());
		// getLessonItem gives the begin time, 18:00, for the date that was kept, and null for
		// 2024-03-08, which the second answer dropped.
		assertEquals("18:00", new LessonDao(context, false).getLessonItem(4, "2024-03-01"));
		assertNull(new LessonDao(context, false).getLessonItem(4, "2024-03-08"));
	}

	private static String lesson(String date, int section) {
		// Builds one cycle-4 lesson JSON. The title, video_id and on_live_id end in the section
		// number, so each lesson's values differ.
		return "{\"date\":\"" + date + "\",\"beg_time\":\"18:00\",\"end_time\":\"19:30\",\"title\":\"t" + section
				+ "\",\"content\":\"c\",\"video_id\":\"v" + section + "\",\"ppt_id\":\"p\",\"tea_id\":\"2\","
				+ "\"on_live_id\":\"live" + section + "\",\"section\":" + section + ",\"cycle\":4}";
	}

	@Test
	public void teacherIsStoredWithTheContentTheChoiceScreenReads() throws Exception {
		ContentRepository.updataLessonForFVT(context); // no teacher yet: no cycle to fetch
		Teacher teacher = new Teacher();
		teacher.setId(2);
		teacher.setTeaName("王老师");
		teacher.setTeaContent("十年教龄");
		// The cycle list 4#5# is expected to come back unchanged through findAllTeacher.
		teacher.setLesCycle("4#5#");
		new CourseRepository(context).insertTeacher(teacher);

		// getTeacherName returns the whole stored teacher, including its content, not just the
		// name.
		Teacher stored = new LessonStore(context).getTeacherName(2);
		assertEquals("王老师", stored.getTeaName());
		assertEquals("十年教龄", stored.getTeaContent());
		assertEquals("4#5#", new CourseRepository(context).findAllTeacher().get(0).getLesCycle());
		assertEquals(Integer.valueOf(2), new TeacherDao(context, false).getTeacherID(2));
	}

	@Test
	public void aLessonsNextLessonOpensWithinADayOrIsNoneAfterTheLastCycle() {
		// Dates are relative to today, so the case does not go stale: tomorrow's lessons have not
		// begun and yesterday's has.
		String tomorrow = LocalDate.now().plusDays(1).toString();
		CourseRepository courses = new CourseRepository(context);
		courses.insertLesson(new ArrayList<Lesson>(Arrays.asList(section(6, 1, tomorrow, "23:00"),
				section(7, 1, tomorrow, "21:00"), section(7, 2, LocalDate.now().minusDays(1).toString(), "19:00"))));
		ArrayList<Lesson> cycle = courses.selectLessonByLesCycle(7);
		// Cycle 7's section 1 is tomorrow at 21:00, and its next open lesson is expected to start
		// at 21:00, not at cycle 6's 23:00. Section 2, held yesterday, gives null.
		assertEquals("21:00", courses.getOpenCourse(cycle.get(0)).getLesBeginTime());
		assertNull(courses.getOpenCourse(cycle.get(1)));
	}

	private static Lesson section(int cycle, int section, String date, String time) {
		// Only cycle, section, date and begin time are set; every other field keeps its default.
		Lesson lesson = new Lesson();
		lesson.setLesCycle(cycle);
		lesson.setLesSection(section);
		lesson.setLesDate(date);
		lesson.setLesBeginTime(time);
		return lesson;
	}
}
