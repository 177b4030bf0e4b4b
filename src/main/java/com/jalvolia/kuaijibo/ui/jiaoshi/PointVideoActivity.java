/*
 * Plays a recorded session through the Gensee VODPlayer, with the document view in the layout and
 * the video in a floating window that the user can drag. Each player callback only posts a
 * numbered message (1 to 10) to uiHandler, and PointVideoHandler updates the UI from those
 * messages. The lifecycle brackets the resources: onCreate builds the overlay and starts playback,
 * onResume acquires the wake lock and starts a player if there is none, onPause releases the lock,
 * onStop stops and frees the player, and onDestroy removes the overlay. Releasing the seek bar
 * seeks the player.
 */
package com.jalvolia.kuaijibo.ui.jiaoshi;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.gensee.entity.ChatMsg;
import com.gensee.entity.DocInfo;
import com.gensee.media.GSOLPlayer;
import com.gensee.media.VODPlayer;
import com.gensee.pdu.GSDocView;
import com.gensee.view.GSVideoView;
import com.tencent.stat.StatConfig;
import com.tencent.stat.StatService;
import com.jalvolia.kuaijibo.R;

import java.util.ArrayList;
import java.util.List;

public class PointVideoActivity extends FragmentActivity implements View.OnClickListener,SeekBar.OnSeekBarChangeListener,
							VODPlayer.OnVodPlayListener,GSDocView.OnDocViewEventListener{
	GSOLPlayer player;
	GSVideoView videoView;
	GSDocView docView;
	SeekBar seekBar;
	TextView loadingText;
	TextView nowTimeText,allTimeText;
	private long position;
	//点播回看相关设置
	private int seekTarget = 0;
	boolean isTracking = false;
	ImageView playBtn,stopBtn;
	private WindowManager windowManager;
	private WindowManager.LayoutParams layoutParams;
	private PowerManager powerManager = null;
	private PowerManager.WakeLock wakeLock = null;
	//聊天记录
	public static List<ChatMsg> listMsg = new ArrayList<ChatMsg>();
	@SuppressLint("HandlerLeak")
	protected Handler uiHandler = new PointVideoHandler(PointVideoActivity.this);
	/**
	 * Turns seconds into HH:MM:SS; for example 3725 gives 1 hour, 125 % 60 = 5 seconds and 125 /
	 * 60 = 2 minutes, so "01:02:05". Hours are not wrapped, so 100 or more hours print three
	 * digits.
	 */
	String formatTime(int times) {
		int hour = times / 3600;
		int minute = times % 3600 / 60;
		// Taking % 3600 and then % 60 gives the same result as times % 60.
		int second = times % 3600% 60;
		return String.format("%02d", hour) + ":" + String.format("%02d", minute) + ":"
				+ String.format("%02d", second);
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.point_video_activity_play);
		StatConfig.setAutoExceptionCaught(true);
		StatService.trackCustomEvent(this, "onCreate", "");
		// A session start is reported once for each creation, while onPause reports a pause on
		// every pause.
		StatService.onResume(this);
		powerManager = (PowerManager)getSystemService(Context.POWER_SERVICE);
        // Created once per instance; onResume acquires it and onPause releases it, and these calls
        // must stay paired.
        wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "My Lock");
		playBtn = (ImageView)findViewById(R.id.play_btn_begin);
		nowTimeText = (TextView)findViewById(R.id.palynowtime);
		allTimeText = (TextView)findViewById(R.id.palyalltime);
		seekBar = (SeekBar) findViewById(R.id.seekbarpalyviedo);
		seekBar.setOnSeekBarChangeListener(this);
		loadingText = (TextView) findViewById(R.id.loading);
		// Built in code rather than found in the layout, because it is placed in its own overlay
		// window instead of the activity's view tree.
		videoView = new GSVideoView(this);
		docView = (GSDocView) findViewById(R.id.gv_point_video_palydoc);
		docView.showFillView();
		playBtn = (ImageView) findViewById(R.id.play_btn_begin);
		stopBtn = (ImageView) findViewById(R.id.play_btn_stop);
		playBtn.setOnClickListener(clickListener);
		stopBtn.setOnClickListener(clickListener);
	    layoutParams = new WindowManager.LayoutParams();
	    windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
	    int width = windowManager.getDefaultDisplay().getWidth();
	    int height = windowManager.getDefaultDisplay().getHeight();
	    // Both overlay sides come from the screen width; on a 1080-wide screen the window is 360
	    // by 270, placed at x 720 and y 216.
	    layoutParams.width = width/3;
	    layoutParams.height = width/4;
	    // The overlay keeps the screen on while it is shown, and because it is not focusable, key
	    // input still goes to the activity.
	    layoutParams.flags =WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
				| WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
	    layoutParams.format = PixelFormat.TRANSLUCENT;
	    // This is a system window type, so adding it needs the system-alert-window permission.
	    layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
	    layoutParams.x = width - layoutParams.width;
	    layoutParams.y = width/5;
		docView.setOnDocViewClickedListener(this);
		videoView.setOnTouchListener(new DragTouchListener());
		videoView.setMinimumWidth(width/3);
		videoView.setMinimumHeight(height/5);
		// Added here and removed only in onDestroy, so each creation adds exactly one overlay and
		// each destruction removes it.
		windowManager.addView(videoView, layoutParams);
		findViewById(R.id.iv_cance_tea_view).setOnClickListener(clickListener);
		findViewById(R.id.calendar_playback_done).setOnClickListener(clickListener);
		// Starts playback now; the onResume call that follows creation finds player already set
		// and does nothing.
		startPlayer();
	}
	/**
	 * This field is set during construction, so it is ready before onCreate passes it to the
	 * buttons.
	 */
	View.OnClickListener clickListener=new PointVideoClickListener(this);
	@Override
	public void onClick(View v) {
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		wakeLock.acquire();
		startPlayer();
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		// Leaving the screen stops and frees the player, so playback starts again from a fresh
		// player on the next resume.
		release();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Must run for every created instance, or the overlay window stays attached after the
		// activity is gone.
		windowManager.removeView(videoView);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPause(this);
		wakeLock.release();
	}
	//----------点播相关代码--------------
	private void startPlayer() {
		// Guarded so a second call cannot start another player; release clears the field, so the
		// next resume builds a new one.
		if (player == null) {
			player = new VODPlayer();
			player.setGSVideoView(videoView);
			player.setDocView(docView);
			// The play parameters come from the launching intent; this activity is passed as the
			// play listener, with an empty third argument.
			String playerParam = getIntent().getStringExtra("play_param");
			player.play(playerParam, this, "");
		}
	}
	@Override
	public void onInit(int recordTime, boolean isMp3, int msTime,
			List<DocInfo> listDoc) {
		// The message codes 1 to 10 form a contract with PointVideoHandler, so changing a number
		// on one side breaks the other; code 1 carries the total length in ms.
		uiHandler.sendMessage(uiHandler.obtainMessage(1, Integer.valueOf(msTime)));
	}
	@Override
	public void onPlayStop() {
		uiHandler.sendMessage(uiHandler.obtainMessage(2, Integer.valueOf(0)));
	}
	@Override
	public void onPosition(int msTime) {
		uiHandler.sendMessage(uiHandler.obtainMessage(3, Integer.valueOf(msTime)));
		// Keeps the last reported play position, in ms.
		position = msTime;
	}
	@Override
	public void onVideoSize(int width, int height, int offset) {
		uiHandler.sendMessage(uiHandler.obtainMessage(4, Integer.valueOf(0)));
	}
	@Override
	public void onPage(int pageId) {
		uiHandler.sendMessage(uiHandler.obtainMessage(5, Integer.valueOf(pageId)));
	}
	@Override
	public void onSeek(int msTime) {
		uiHandler.sendMessage(uiHandler.obtainMessage(6, Integer.valueOf(msTime)));
	}
	@Override
	public void onAudioLevel(int level) {
		uiHandler.sendMessage(uiHandler.obtainMessage(7, Integer.valueOf(level)));
	}
	@Override
	public void onError(int errCode) {
		uiHandler.sendMessage(uiHandler.obtainMessage(8, Integer.valueOf(errCode)));
	}
	@Override
	public void onPlayPause() {
		uiHandler.sendMessage(uiHandler.obtainMessage(9, Integer.valueOf(0)));
	}
	@Override
	public void onPlayResume() {
		uiHandler.sendMessage(uiHandler.obtainMessage(10, Integer.valueOf(0)));
	}
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {}
	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		isTracking = true;
	}
	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		if (player != null) {
			int progress = seekBar.getProgress();
			// Passes the bar's raw progress value, so the bar's scale must match the units that
			// seekTo expects.
			player.seekTo(progress);
		}
	}
	
	//-------------视频拖动处理---------------------------------
	private class DragTouchListener implements View.OnTouchListener {
		/**
		 * Holds the last raw screen position; each move adds the difference since that position to
		 * the overlay, then resets it, so the window follows the finger step by step. A down at
		 * (100,200) and a move to (130,190) shift the window by +30 and -10.
		 */
		int downX;
		int downY;
		@Override
		public boolean onTouch(View view, MotionEvent event) {
			int action = event.getAction();
			switch (action) {
			case MotionEvent.ACTION_DOWN:
				downX = (int) event.getRawX();
				downY = (int) event.getRawY();
				break;
			case MotionEvent.ACTION_MOVE:
				int moveX = (int) event.getRawX();
				int moveY = (int) event.getRawY();
				int disX = moveX - downX;
				int disY = moveY - downY;
				layoutParams.x += disX;
				layoutParams.y += disY;
				windowManager.updateViewLayout(videoView, layoutParams);
				downX = (int) event.getRawX();
				downY = (int) event.getRawY();
				break;
			}
			// Consuming every event, including DOWN, is what lets the following MOVE events reach
			// this listener.
			return true;
		}
	}
	

	@Override
	public boolean onDoubleClicked(GSDocView docview) {
		return false;
	}
	@Override
	public boolean onEndHDirection(GSDocView docview, int direction) {
		return false;
	}
	@Override
	public boolean onSingleClicked(GSDocView docview) {
		//展示背景按钮
		if(findViewById(R.id.ll_play_video_button_view).getVisibility() == View.INVISIBLE){
			findViewById(R.id.ll_play_video_button_view).setVisibility(View.VISIBLE);
			findViewById(R.id.play_btn_begin).setVisibility(View.VISIBLE);
		}else{
			if (player != null) {
				player.resume();
			}
			findViewById(R.id.ll_play_video_button_view).setVisibility(View.INVISIBLE);
			findViewById(R.id.play_btn_begin).setVisibility(View.INVISIBLE);
		}
		return false;
	}
	@Override
	public void onCaching(boolean isCaching) {}
	public void stopPlay() {
		if (null != player) {
			player.stop();
		}
	}
	/**
	 * Called from onStop, so leaving the screen stops and releases playback rather than pausing
	 * it; onResume then plays the recording again.
	 */
	public void release() {
		// Stops playback before releasing the player; nulling the field afterward lets startPlayer
		// build a new one.
		stopPlay();
		if (null != player) {
			player.release();
			player = null;
		}
	}
}
