package com.jalvolia.kuaijibo.data;

import android.os.Handler;
import android.os.Looper;

import com.jalvolia.kuaijibo.domain.Teacher;
import com.jalvolia.kuaijibo.network.DataLoader;

import java.util.ArrayList;

/**
 * Does the database and network work off the main thread; each AddLesson call starts its own
 * thread.
 */
class LessonSyncThread extends Thread {
	final CourseRepository repository; 
	final Runnable done;
	LessonSyncThread(CourseRepository dataStore, Runnable done){
		super();
		repository = dataStore;
		this.done = done;
	}
	
	@Override
	public void run() {
		// The teachers' cycles name the lesson files, so the teachers come first.
		repository.updataTeacher();
		ArrayList<Teacher> list = repository.findAllTeacher();
		for (int i = 0; i < list.size(); i++) {
			String lesCycle = list.get(i).getLesCycle();
			// A null cycle fetches nothing, and "3#4" loads cycles "3" and "4".
			String [] cycles = lesCycle == null ? new String[0] : lesCycle.split("#");
			for (int j = 0; j < cycles.length; j++) {
				DataLoader.insertLessonXG(cycles[j], repository.context);
			}
		}
		// The lessons are stored: done runs on the UI thread.
		new Handler(Looper.getMainLooper()).post(done);
	}
	
}
