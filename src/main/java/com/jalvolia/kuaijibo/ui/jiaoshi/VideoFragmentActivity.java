/*
 * Hosts a recorded-class playback screen: onCreate sets the layout and creates a
 * PointVideoActivity, and a back press calls its release before the normal back handling.
 */
package com.jalvolia.kuaijibo.ui.jiaoshi;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.jalvolia.kuaijibo.R;

/**
 * 观看直播录像的Activity
 */
public class VideoFragmentActivity extends FragmentActivity {

	PointVideoActivity pointVideoScreen;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_video_fragment);
		FragmentManager fragmentManager = getSupportFragmentManager();
	    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		pointVideoScreen = new PointVideoActivity();
	}
	@Override
	public void onBackPressed() {
		// pointVideoScreen is always assigned in onCreate, so it exists by the time back is
		// pressed.
		pointVideoScreen.release();
		super.onBackPressed();
	}
}
