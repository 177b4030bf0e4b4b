package com.jalvolia.kuaijibo.ui;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the app's open activities so that signing in or out can close them all.
 */
public class AppManager {

	private static AppManager instance;
	private final List<Activity> activities = new ArrayList<Activity>();

	/**
	 * Created lazily with no lock, so getInstance belongs on the UI thread.
	 */
	public static AppManager getInstance() {
		if (instance == null) {
			instance = new AppManager();
		}
		return instance;
	}

	public void addActivity(Activity activity) {
		// Activities are never removed one by one; the list keeps each until killAllActivity
		// clears it.
		activities.add(activity);
	}

	public void killAllActivity() {
		for (Activity activity : activities) {
			if (!activity.isFinishing()) {
				activity.finish();
			}
		}
		activities.clear();
	}
}
