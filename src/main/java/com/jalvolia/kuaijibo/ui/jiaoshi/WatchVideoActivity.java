/*
 * Plays recorded sessions from a list passed in the intent, showing the slides in a GSDocView and
 * the speaker video in a draggable floating window. onCreate takes the list and course name and
 * publishes the first video id in AccountApi.vodNumber. Each onResume rebinds the views, adds a
 * new floating GSVideoView and asks a fresh VodSite for the video object, and onVodObject then
 * starts a VODPlayer if the screen is still resumed. Player callbacks become numbered messages for
 * WatchVideoHandler, which updates the seek bar and time labels; onPause and release tear the
 * player down.
 */
package com.jalvolia.kuaijibo.ui.jiaoshi;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.gensee.common.ServiceType;
import com.gensee.entity.ChatMsg;
import com.gensee.entity.DocInfo;
import com.gensee.entity.InitParam;
import com.gensee.entity.QAMsg;
import com.gensee.entity.VodObject;
import com.gensee.media.GSOLPlayer;
import com.gensee.media.VODPlayer;
import com.gensee.pdu.GSDocView;
import com.gensee.view.GSVideoView;
import com.gensee.vod.VodSite;
import com.jalvolia.kuaijibo.R;
import com.jalvolia.kuaijibo.domain.WatchViedo;
import com.jalvolia.kuaijibo.network.AccountApi;
import com.jalvolia.kuaijibo.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class WatchVideoActivity extends BaseActivity implements View.OnClickListener,SeekBar.OnSeekBarChangeListener,
		GSOLPlayer.OnOLPlayListener ,GSDocView.OnDocViewEventListener,VodSite.OnVodListener{

	private ImageView playButton;
	private ImageView stopButton;
	private ImageView backButton;
	TextView nowTimeView;
	TextView allTimeView;
	SeekBar progressBar;
	/**
	 * Null whenever no playback is active: release clears it, and startPlayer builds a new player
	 * only when it is null.
	 */
	VODPlayer player;
	/**
	 * Floating speaker video, created anew in every initViews and added to windowManager; the old
	 * one has to be removed before the next add.
	 */
	GSVideoView videoView;
	GSDocView docView;
	WindowManager windowManager;
	/**
	 * Position and size of the floating video window; DragTouchListener changes x and y and pushes
	 * them back to windowManager.
	 */
	private LayoutParams layoutParams;
	private TextView titleView;
	TextView loadingView;
	VideoListAdapter listAdapter;
	private ListView videoListView;
	private RelativeLayout inputLayout;
	/**
	 * Taken from the "kechengArray" intent extra; the adapter and VideoItemClickListener index
	 * into it by row position.
	 */
	ArrayList<WatchViedo> videoList;
	String videoId;
	/**
	 * Video number returned by onVodObject and passed to VODPlayer.play.
	 */
	private String playUrl;
	private String courseName;
	private ServiceType serviceType = ServiceType.ST_CASTLINE;
	/** 为 true 时忽略播放位置更新 */
	boolean seeking = false;
	/**
	 * Row of the video now playing; VideoListAdapter paints this row in the highlight color.
	 */
	int selectedIndex = 0;
	private VodSite vodSite;
	/**
	 * Set by onResume and cleared by release and onPause. onVodObject starts the player only while
	 * it is true, so a video object that arrives after the screen has paused does not start
	 * playback.
	 */
	private boolean resumed = true;
	/**
	 * Created on the thread that builds the activity, so its messages are handled on the main
	 * thread, whatever thread the player calls back on.
	 */
	protected Handler handler = new WatchVideoHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_watch_video);
		videoList = (ArrayList<WatchViedo>) getIntent().getSerializableExtra("kechengArray");
		courseName = (String) getIntent().getSerializableExtra("courseMingzi");
		videoId = videoList.get(0).getVideoId();
		AccountApi.vodNumber = videoId;
		VodSite.init(this, new WatchInitTaskListener(this));
    }
	@Override
	protected void onResume() {
		super.onResume();
		resumed = true;
		findViewById();
		initViews();
		initVodSite();
	}
	/**
	 * Builds the login parameters from the static AccountApi fields and asks a new VodSite for the
	 * video object. The answer arrives later through the OnVodListener callbacks, onVodObject
	 * among them.
	 */
	private void initVodSite() {
		InitParam param = new InitParam();
		param.setDomain(AccountApi.domin);
		param.setNumber(AccountApi.vodNumber);
		param.setLoginAccount(AccountApi.account);
		param.setLoginPwd(AccountApi.loginPassword);
		param.setNickName(AccountApi.nickName);
		param.setServiceType(serviceType);

		vodSite = new VodSite(this);
		vodSite.setVodListener(this);
		vodSite.getVodObject(param);
	}
	
	@Override
	public boolean onDoubleClicked(GSDocView arg0) {
		return false;
	}
	
	@Override
	public boolean onSingleClicked(GSDocView arg0) {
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
	public boolean onEndHDirection(GSDocView arg0, int arg1) {
		return false;
	}
	
	@Override
	public void onProgressChanged(SeekBar arg0, int arg1, boolean arg2) {
	}

	@Override
	public void onStartTrackingTouch(SeekBar arg0) {
	}
	
	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		if (player != null) {
			int playTime = seekBar.getProgress();
			player.seekTo(playTime);
		}
	}
	
	@Override
	public void onInit(int ret, boolean hasVideo, int duration,
			List<DocInfo> arg3) {
		Message msg = handler.obtainMessage(1, duration);
		handler.sendMessage(msg);
	}
	
	@Override
	public void onPlayStop() {
		handler.sendMessage(handler.obtainMessage(2, 0));
	}
	
	@Override
	public void onPlayPause() {
		handler.sendMessage(handler.obtainMessage(9, 0));
	}
	
	@Override
	public void onPlayResume() {
		handler.sendMessage(handler.obtainMessage(10, 0));
	}

	
	@Override
	public void onPosition(int msTime) {
		handler.sendMessage(handler.obtainMessage(3, msTime));
	}
	
	@Override
	public void onVideoSize(int w, int h, int rotate) {
		handler.sendMessage(handler.obtainMessage(4, 0));
	}
	
	@Override
	public void onPage(int page) {
		handler.sendMessage(handler.obtainMessage(5, page));
	}
	
	@Override
	public void onSeek(int msTime) {
		handler.sendMessage(handler.obtainMessage(6, msTime));
	}
	
	@Override
	public void onAudioLevel(int level) {
		handler.sendMessage(handler.obtainMessage(7, level));
	}
	@Override
	public void onCaching(boolean arg0) {
	}

	/**
	 * Formats whole seconds as hh:mm:ss with at least two digits each. For example, 3725 gives h =
	 * 1, m = 125 / 60 = 2 and s = 125 % 60 = 5, so "01:02:05". Hours are not capped, so 360000
	 * seconds prints "100:00:00".
	 */
	final String formatTime(int seconds){
		String str;
		int h = seconds / 3600;
		String hh = String.format("%02d", h);
		
		int m = (seconds % 3600) / 60;
		String mm = String.format("%02d", m);
		
		int ss = (seconds % 3600) % 60;
		String sss = String.format("%02d", ss);
		str = hh+":"+mm+":"+sss;
		return str;
	}
	@Override
	public void onError(int what) {
		handler.sendMessage(handler.obtainMessage(8, what));
	}
	
	@Override
	public void onChatHistory(String arg0, List<ChatMsg> arg1) {
	}
	@Override
	public void onQaHistory(String arg0, List<QAMsg> arg1) {
	}
	@Override
	public void onVodErr(int arg0) {
		Toast.makeText(WatchVideoActivity.this, "chucuola", Toast.LENGTH_SHORT).show();
	}
	@Override
	public void onVodObject(String number) {
		vodSite.getVodDetail(number);
		this.playUrl = number;
		if(resumed){
			startPlayer();
		}
	}
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT){
			videoListView.setVisibility(View.VISIBLE);
		}else if(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE){
			videoListView.setVisibility(View.GONE);
		}
	}
	@Override
	public void onVodDetail(VodObject arg0) {
	}
	@Override
	protected void onPause() {
		super.onPause();
		// The player is released on every pause, so leaving the screen always stops playback.
		// The floating view belongs to the WindowManager and must be removed by hand; onResume
		// adds a new one.
		resumed = false;
		release();
		windowManager.removeView(videoView);
	}
	private class DragTouchListener implements View.OnTouchListener {
		
		int downX;
		int downY;
		@SuppressLint("ClickableViewAccessibility")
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
			return true;
		}
	}
	
	
	@Override
	protected void findViewById() {
		nowTimeView = (TextView) findViewById(R.id.palynowtime);
		allTimeView = (TextView) findViewById(R.id.palyalltime);
		progressBar = (SeekBar) findViewById(R.id.seekbarpalyviedo);
		docView = (GSDocView) findViewById(R.id.gv_point_video_palydoc);
		playButton = (ImageView) findViewById(R.id.play_btn_begin);
		stopButton = (ImageView) findViewById(R.id.play_btn_stop);
		backButton = (ImageView) findViewById(R.id.iv_watch_video_back);
		loadingView = (TextView) findViewById(R.id.loading);
		videoListView = (ListView) findViewById(R.id.watch_move_name);
		inputLayout = (RelativeLayout) findViewById(R.id.rl_watch_video_input);
		titleView = (TextView) findViewById(R.id.tv_satisfaction_page_head_title);
	}
	
	public void stopPlay() {
		if (player != null) {
			player.stop();
		}
	}
	
	/**
	 * Also clears resumed, so a video object that is still pending will not restart playback.
	 */
	public void release() {
		resumed = false;
		stopPlay();
		// The player is dropped, so that startPlayer builds a fresh one.
		if (player != null) {
			player.release();
			player = null;
		}
	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		release();
		docView.reset();
	}
	@Override
	@SuppressWarnings("deprecation")
	protected void initViews() {
		listAdapter = new VideoListAdapter(this);
		videoListView.setAdapter(listAdapter);
		videoListView.setOnItemClickListener(new VideoItemClickListener(this));
		videoView = new GSVideoView(this);
		progressBar.setOnSeekBarChangeListener(this);

		docView.showFillView();
		titleView.setText(courseName);
		
		playButton.setOnClickListener(this);
		stopButton.setOnClickListener(this);
		findViewById(R.id.iv_cance_tea_view).setOnClickListener(this);
		
		layoutParams = new LayoutParams();
		windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
		int screenWidth = windowManager.getDefaultDisplay().getWidth();
		int screenHeight = windowManager.getDefaultDisplay().getHeight();
		
		layoutParams.width = screenWidth / 3;
		layoutParams.height = screenWidth / 4;
		// Not focusable, so key and back events keep going to the activity beneath; the screen
		// stays on while the window is shown.
		layoutParams.flags = LayoutParams.FLAG_NOT_FOCUSABLE
				| LayoutParams.FLAG_KEEP_SCREEN_ON;
		layoutParams.format = PixelFormat.TRANSLUCENT;
		layoutParams.type = LayoutParams.TYPE_PHONE;
		layoutParams.x = screenWidth - layoutParams.width;
		layoutParams.y = screenWidth / 5;
		
		docView.setOnDocViewClickedListener(this);//处理点击事件
		
		backButton.setOnClickListener(this);  
		
		videoView.setOnTouchListener(new DragTouchListener());
		videoView.setMinimumWidth(screenWidth / 3);
		videoView.setMinimumHeight(screenHeight / 5);
		// Each call adds a new window; onPause and VideoItemClickListener remove it.
		windowManager.addView(videoView, layoutParams);
	}

	private void startPlayer() {
		// Builds a player only when none exists, so a repeated onVodObject does not start a second
		// one. The video and doc views are attached before play, so the first frames and pages
		// have somewhere to go.
		if (player == null) {
			player = new VODPlayer();
			player.setGSVideoView(videoView);
			player.setDocView(docView);
			player.play(playUrl, this, "");
			Log.d("jinlong",playUrl);
		}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_watch_video_back:
			release();
			finish();
			break;
		case R.id.iv_cance_tea_view:
			// Hides or shows the floating video without stopping the player, and switches the
			// button text to match.
			if(videoView.getVisibility()==View.GONE){
				videoView.setVisibility(View.VISIBLE);
				((TextView)findViewById(R.id.iv_cance_tea_view)).setText("关闭视频");
			}else{
				videoView.setVisibility(View.GONE);
				((TextView)findViewById(R.id.iv_cance_tea_view)).setText("开启视频");
			}
			
			break;
		// A click on the doc view toggles the play button and only posts the pause or resume
		// message; the player itself is not paused or resumed here.
		case R.id.gv_point_video_palydoc:
			if (playButton.getVisibility() == View.GONE) {
				playButton.setVisibility(View.VISIBLE);
				onPlayPause();
			} else {
				playButton.setVisibility(View.GONE);
				onPlayResume();
			}
			break;
		// The begin button pauses and swaps in the stop button; the stop button then hides the bar
		// and resumes playback.
		case R.id.play_btn_begin:
			player.pause();
			playButton.setVisibility(View.GONE);
			stopButton.setVisibility(View.VISIBLE);
			break;
		case R.id.play_btn_stop:
			findViewById(R.id.ll_play_video_button_view).setVisibility(View.INVISIBLE);
			stopButton.setVisibility(View.GONE);
			player.resume();
			break;
		default:
			break;
		}
	}
	
	/**
	 * Lists videoList with a freshly inflated row on each getView call, painting the selectedIndex
	 * row in the highlight color with a red dot. getItemId returns the position, which
	 * VideoItemClickListener uses as its index into videoList.
	 */
	class VideoListAdapter extends BaseAdapter{
		private Context context;
		private LayoutInflater inflater;
		public VideoListAdapter(Context context) {
			super();
			this.context = context;
			this.inflater = LayoutInflater.from(context);
		}	
		
		@Override
		public int getCount() {
			return videoList.size();
		}

		@Override
		public Object getItem(int position) {
			if(videoList != null){
				return videoList.get(position);
			}else{
				return 0;
			}
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			convertView = inflater.inflate(R.layout.watch_video_adapter, null);
			ImageView smallRed = (ImageView) convertView.findViewById(R.id.red_cricle_small);
			TextView timeText = (TextView) convertView.findViewById(R.id.watch_time_name);
			TextView textName = (TextView) convertView.findViewById(R.id.watch_text_name);
			if(position == selectedIndex){
				textName.setTextColor(getResources().getColor(R.color.button_color));
				timeText.setTextColor(getResources().getColor(R.color.button_color));
				smallRed.setBackgroundResource(R.drawable.dot_red);
			}else{
				smallRed.setBackgroundResource(R.drawable.dot_gray);
				textName.setTextColor(getResources().getColor(R.color.black));
				timeText.setTextColor(getResources().getColor(R.color.black));
			}
			textName.setText(videoList.get(position).getTitle());
			timeText.setText(videoList.get(position).getId());
			return convertView;
		}
	}
}
