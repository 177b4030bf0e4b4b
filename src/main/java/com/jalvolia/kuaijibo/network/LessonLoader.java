/*
 * Reads lesson schedule files from the all_cycle_lesson folder on the static data root through the
 * inherited urlConnection. getCycleLesson downloads and parses one chapter file named after the
 * chapter id. getCycelLessonList turns that file's lesson array into Lesson objects, and
 * getVideoIdFromFVT copies the update_lesson record into a string map. Failures give null, a
 * partly filled list or an empty map instead of an exception.
 */
package com.jalvolia.kuaijibo.network;

import com.blueware.agent.android.instrumentation.JSONObjectInstrumentation;
import com.jalvolia.kuaijibo.domain.Lesson;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LessonLoader extends HttpDownloader {
    
    /**
     * Relative folder shared by every file this loader reads; it ends in a slash, so file names
     * can be appended directly.
     */
    private final String basePath;
    public LessonLoader() {
        this.basePath = "xuangou/product/all_cycle_lesson/";
    }
    
    public JSONObject getCycleLesson(String chapter) {
        JSONObject json = null;
        try {
            // Chapter 12, for example, is read from xuangou/product/all_cycle_lesson/12.json.
            String jsonString = urlConnection(this.basePath + chapter + ".json");
            if (jsonString != null) {
                json = JSONObjectInstrumentation.init(jsonString);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
    
    public ArrayList<Lesson> getCycelLessonList(Integer chapterId) {
        ArrayList<Lesson> list = new ArrayList<Lesson>();
        // chapterId must not be null, since toString is called on it.
        JSONObject json = this.getCycleLesson(chapterId.toString());
        if (json != null) {
            try {
                JSONArray lesson_list = json.getJSONArray("lesson");
                // A JSONException on any item ends the loop, and the lessons parsed before it stay
                // in the returned list.
                for (int i = 0; i < lesson_list.length(); i++) {
                    JSONObject temp = lesson_list.getJSONObject(i);
                    Lesson les=new Lesson();
                    // id, section and cycle are read with getInt, which also accepts numeric
                    // strings; the other fields are kept as strings.
                    Integer id = temp.getInt("id");
                    String date = temp.getString("date");
                    String beg_time = temp.getString("beg_time");
                    String end_time = temp.getString("end_time");
                    String title= temp.getString("title");
                    String content=temp.getString("content");
                    String videoId=temp.getString("video_id");
                    String pptId=temp.getString("ppt_id");
                    String teaId=temp.getString("tea_id");
                    String onLiveId=temp.getString("on_live_id");
                    Integer lesson_sec=temp.getInt("section");
                    Integer lesson_cyc=temp.getInt("cycle");
                    les.setId(id);
                    les.setLesDate(date);
                    les.setLesBeginTime(beg_time);
                    les.setLesEndTime(end_time);
                    les.setLesTitle(title);
                    les.setLesContent(content);
                    les.setLesVideoId(videoId);
                    les.setLesPptId(pptId);
                    les.setLesTeaId(teaId);
                    les.setLesOnLiveId(onLiveId);
                    les.setLesSection(lesson_sec);
                    les.setLesCycle(lesson_cyc);
                    list.add(les);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            
        }
        
        return list;
    }
    /**
     * 从FVT服务器上获取videoid
     */
    public HashMap<String, String> getVideoIdFromFVT() {
        // The update record lives in a fixed file in the same folder.
        String uriCycle = this.basePath + "update_lesson.json";
        HashMap<String, String> map=new HashMap<String, String>();
        try {
            String jsonString = urlConnection(uriCycle);
            if (jsonString != null) {
                JSONObject json = JSONObjectInstrumentation.init(jsonString);
                // Expects an update_lesson object; every value is taken as a string, even the
                // numeric ones.
                JSONObject lesson = json.getJSONObject("update_lesson");
                
                String id=lesson.getString("id");
                String data=lesson.getString("data");
                String time=lesson.getString("time");
                String content=lesson.getString("content");
                String title=lesson.getString("title");
                String ppt_id=lesson.getString("ppt_id");
                String tea_id=lesson.getString("tea_id");
                String video_id=lesson.getString("video_id");
                String on_live_id=lesson.getString("on_live_id");
                String section=lesson.getString("section");
                String cycle=lesson.getString("cycle");
                String update=lesson.getString("update");
                // All twelve fields are read before any is stored, so a missing key leaves the map
                // empty rather than partly filled.
                map.put("id", id);
                map.put("data", data);
                map.put("time", time);
                map.put("content", content);
                map.put("title", title);
                map.put("ppt_id", ppt_id);
                map.put("tea_id", tea_id);
                map.put("video_id", video_id);
                map.put("on_live_id", on_live_id);
                map.put("section", section);
                map.put("cycle", cycle);
                map.put("update", update);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return map;
    }
    
}
