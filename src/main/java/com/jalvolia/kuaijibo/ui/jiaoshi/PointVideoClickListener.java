package com.jalvolia.kuaijibo.ui.jiaoshi;

import android.view.View;

import com.jalvolia.kuaijibo.R;

/**
 * One listener serves several buttons, told apart by view id.
 */
class PointVideoClickListener implements View.OnClickListener {
	final PointVideoActivity activity;

	PointVideoClickListener(PointVideoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.play_btn_begin:
			// Pausing hides the pause button and shows the resume button; the resume button reverses
			// this and resumes.
			activity.player.pause();
			activity.playBtn.setVisibility(View.GONE);
			activity.stopBtn.setVisibility(View.VISIBLE);
			break;
		case R.id.play_btn_stop:
			activity.findViewById(R.id.ll_play_video_button_view).setVisibility(View.INVISIBLE);
			activity.stopBtn.setVisibility(View.GONE);
			activity.player.resume();
			break;
		// Toggle teacher head panel
		case R.id.iv_cance_tea_view:
			if (activity.videoView.getVisibility() == View.GONE) {
				activity.videoView.setVisibility(View.VISIBLE);
			} else {
				activity.videoView.setVisibility(View.GONE);
			}
			break;
		case R.id.gv_point_video_palydoc:
			if (activity.playBtn.getVisibility() == View.GONE) {
				activity.playBtn.setVisibility(View.VISIBLE);
				// Showing the pause button pauses playback, hiding it resumes, so the two stay
				// paired.
				activity.onPlayPause();
			}else {
				activity.playBtn.setVisibility(View.GONE);
				activity.onPlayResume();
			}
			break;
		case R.id.calendar_playback_done:
			// Release runs before finish so the player is freed while the activity is still alive.
			activity.release();
			activity.finish();
			break;
		}
		
		

	}
}
