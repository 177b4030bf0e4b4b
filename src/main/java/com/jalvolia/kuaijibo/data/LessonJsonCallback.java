/*
 * Receives the JSON for one lesson cycle from InfoApi and replaces that cycle's stored lessons
 * with the ones it lists. Every entry is parsed into a Lesson before the database is touched, so a
 * JSONException on any entry stores nothing. The cycle to clear is taken from the first parsed
 * lesson, so one response is expected to hold a single cycle.
 */
package com.jalvolia.kuaijibo.data;

import com.jalvolia.kuaijibo.domain.Lesson;

import app.net.HttpClient2;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class LessonJsonCallback implements HttpClient2.Callback<JSONObject> {
	/**
	 * Used only to read the lessons already stored for the cycle; the writes go through
	 * courseRepository.
	 */
	final LessonStore lessonStore;
	final CourseRepository courseRepository;

	LessonJsonCallback(LessonStore store, CourseRepository repository) {
		lessonStore = store;
		courseRepository = repository;
	}

	@Override
	public void onCallBack(JSONObject object) {
		ArrayList<Lesson> list = new ArrayList<Lesson>();
		try {
			JSONArray array = object.getJSONArray("lesson");
			for (int i = 0; i < array.length(); i++) {
				Lesson lesson = new Lesson();
				String date = array.getJSONObject(i).getString("date");
				String beg_time = array.getJSONObject(i).getString("beg_time");
				String end_time = array.getJSONObject(i).getString("end_time");
				String title = array.getJSONObject(i).getString("title");
				String content = array.getJSONObject(i).getString("content");
				String video_id = array.getJSONObject(i).getString("video_id");
				String ppt_id = array.getJSONObject(i).getString("ppt_id");
				String tea_id = array.getJSONObject(i).getString("tea_id");
				String on_live_id = array.getJSONObject(i).getString("on_live_id");
				Integer section = array.getJSONObject(i).getInt("section");
				Integer cycle = array.getJSONObject(i).getInt("cycle");
				lesson.setLesContent(content);
				lesson.setLesCycle(cycle);
				lesson.setLesDate(date);
				lesson.setLesOnLiveId(on_live_id);
				lesson.setLesPptId(ppt_id);
				lesson.setLesSection(section);
				lesson.setLesTeaId(tea_id);
				lesson.setLesBeginTime(beg_time);
				lesson.setLesEndTime(end_time);
				lesson.setLesTitle(title);
				lesson.setLesVideoId(video_id);
				list.add(lesson);
			}
			// An empty lesson array returns here and leaves the stored lessons untouched.
			if (list.size() == 0) {
				return;
			}
			ArrayList<Lesson> storedLessons = lessonStore.selectLessonByLesCysle(list.get(0).getLesCycle());
			// Old lessons of the cycle are deleted only when some exist; either way the new list
			// is then inserted.
			if (storedLessons.size() == 0) {
				courseRepository.insertLesson(list);
			}else {
				courseRepository.deleteLessonByLesCycle(list.get(0).getLesCycle());
				courseRepository.insertLesson(list);
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onError(int errorCode) {
		
	}

}
