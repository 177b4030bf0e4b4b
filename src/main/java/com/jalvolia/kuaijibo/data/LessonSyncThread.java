package com.jalvolia.kuaijibo.data;

import android.os.Handler;
import android.os.Looper;

import com.jalvolia.kuaijibo.domain.Teacher;
import com.jalvolia.kuaijibo.network.DataLoader;

import java.util.ArrayList;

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
			String str = list.get(i).getLesCycle();
			String [] arr = str == null ? new String[0] : str.split("#");
			for (int j = 0; j < arr.length; j++) {
				DataLoader.insertLessonXG(arr[j], repository.context);
			}
		}
		// The lessons are stored: done runs on the UI thread.
		new Handler(Looper.getMainLooper()).post(done);
	}
	
}
