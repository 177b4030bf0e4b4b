/*
 * Runs on its own thread to fetch the current live lesson parameters and store the lesson's video
 * id locally; a Lesson is built from the returned string map and inserted only when LessonStore
 * has no video id for it yet.
 */
package com.jalvolia.kuaijibo.ui.home;

import com.jalvolia.kuaijibo.data.LessonStore;
import com.jalvolia.kuaijibo.domain.Lesson;
import com.jalvolia.kuaijibo.network.LessonLoader;

import java.util.HashMap;

/**
 * 直播参数同步线程
 * */

class VideoIdSyncThread extends Thread {
    final JiaoShiActivity activity;

    VideoIdSyncThread(JiaoShiActivity activity) {
        this.activity=activity;
    }

    @Override
    public void run(){
        LessonLoader lessonLoader = new LessonLoader();
        HashMap<String,String>liveValues =lessonLoader.getVideoIdFromFVT();

        // An empty map means there is nothing to sync. The id, cycle and section values go through
        // parseInt, so a missing or non-numeric value throws and ends the thread without storing
        // anything.
        if (liveValues.size() > 0) {
            Lesson lessonLive;
            lessonLive = new Lesson();
            lessonLive.setId(Integer.parseInt(liveValues.get("id")));
            lessonLive.setLesDate(liveValues.get("time"));
            lessonLive.setLesTitle(liveValues.get("title"));
            lessonLive.setLesContent(liveValues.get("content"));
            lessonLive.setLesCycle(Integer.parseInt(liveValues.get("cycle")));
            lessonLive.setLesSection(Integer.parseInt(liveValues.get("section")));
            lessonLive.setLesVideoId(liveValues.get("video_id"));
            String storedVideoId = new LessonStore(activity).getVideoId(lessonLive);

            if (storedVideoId == null) {
                new LessonStore(activity).insertVideoId(lessonLive);
            }
        }
    }
}
