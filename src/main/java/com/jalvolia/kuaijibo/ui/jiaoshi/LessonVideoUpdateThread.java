/*
 * Runs off the main thread to refresh the stored video id of the first lesson in the playback's
 * lesson list. It does so only when HttpDownloader reports a network connection.
 */
package com.jalvolia.kuaijibo.ui.jiaoshi;

import android.content.Context;
import android.net.ConnectivityManager;

import com.jalvolia.kuaijibo.data.LessonStore;
import com.jalvolia.kuaijibo.domain.Lesson;
import com.jalvolia.kuaijibo.network.HttpDownloader;

class LessonVideoUpdateThread extends Thread {
	final CalendarDayClickListener listener;
	LessonVideoUpdateThread(CalendarDayClickListener calendarDayClickListener) {
		this.listener = calendarDayClickListener;
	}
	@Override
	public void run() {
		HttpDownloader httpDownloader = new HttpDownloader();
		ConnectivityManager manager = (ConnectivityManager) listener.playback.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (httpDownloader.checkNetworkState(manager)) {
			// lessons is read when the thread runs, not when it was created, so it uses whatever
			// list the playback holds at that moment.
			new LessonStore(listener.playback).updateLessonVideoId(
					((Lesson) listener.playback.lessons.get(0)).getLesDate(), 
					((Lesson) listener.playback.lessons.get(0)).getLesCycle());
		}
	}
}
