/*
 * Runs a live class screen: a two-tab chat pager (public and private) that shares one ChatAdapter,
 * a document view, and a draggable video window added straight to the WindowManager. Setup is a
 * chain of callbacks: joinRoom asks RtComp for a token, onInited passes it to rtSdk.initWithParam,
 * and onInit registers the callbacks and calls join; a failure at onJoin or onRoomJoin releases
 * the SDK and then finishes. Chat callbacks store each message in the message managers, save it
 * through ChatStore, and post to mHandler to refresh the list. targetUserId, set by the selected
 * tab, decides which incoming messages trigger a refresh. videoUserid, videoActive, videoAllowed
 * and pausedWithVideo are shared by the video, screen-share, lifecycle and toggle handlers.
 */
package com.jalvolia.kuaijibo.ui.jiaoshi;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.os.PowerManager.WakeLock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.gensee.callback.IAsCallBack;
import com.gensee.callback.IAudioCallBack;
import com.gensee.callback.IChatCallBack;
import com.gensee.callback.ILodCallBack;
import com.gensee.callback.IRoomCallBack;
import com.gensee.callback.IVideoCallBack;
import com.gensee.common.ServiceType;
import com.gensee.entity.InitParam;
import com.gensee.net.RtComp;
import com.gensee.pdu.GSDocView;
import com.gensee.pdu.GSDocView.OnDocViewEventListener;
import com.gensee.room.RTRoom;
import com.gensee.room.RtSdk;
import com.gensee.routine.LiveodItem;
import com.gensee.routine.State;
import com.gensee.routine.UserInfo;
import com.gensee.taskret.OnTaskRet;
import com.gensee.view.ChatEditText;
import com.gensee.view.GSVideoView;
import com.tencent.stat.StatConfig;
import com.tencent.stat.StatService;
import com.jalvolia.kuaijibo.R;
import com.jalvolia.kuaijibo.adapter.ChatAdapter;
import com.jalvolia.kuaijibo.adapter.FragmentListPagerAdapter;
import com.jalvolia.kuaijibo.domain.Chat;
import com.jalvolia.kuaijibo.domain.Lesson;
import com.jalvolia.kuaijibo.data.ChatStore;
import com.jalvolia.kuaijibo.ui.home.HomeActivity;
import com.jalvolia.kuaijibo.ui.jiaoshi.chat.ChatMessage;
import com.jalvolia.kuaijibo.ui.jiaoshi.chat.ChatMessageManager;
import com.jalvolia.kuaijibo.ui.jiaoshi.chat.PublicChatMessage;
import com.jalvolia.kuaijibo.ui.jiaoshi.chat.UserChatMessageManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Random;
import java.util.Timer;

/**
 * 精简版直播
 */
public class SimpleOnliveVideoActivity extends FragmentActivity implements OnClickListener, IAsCallBack, IAudioCallBack, IChatCallBack, ILodCallBack,
		IRoomCallBack, IVideoCallBack, RtComp.Callback, OnDocViewEventListener, OnTaskRet {
	
	private Lesson lesson;
	/**
	 * Static, so one flag is shared by every instance of this activity and outlives any single
	 * one; handleExitPress sets it on the first back press.
	 */
	static Boolean exitPending = false;
	private GSDocView docView;
	private String lesOnLiveId;
	private GSVideoView videoView;
	private WindowManager windowManager;
	private LayoutParams videoLayoutParams;
	private TextView videoToggleText;
	ChatEditText chatInput;
	RtSdk rtSdk;
	InitParam initParam;
	private List<UserInfo> users = new ArrayList<UserInfo>();
	/**
	 * -1000 marks the public chat tab; any other value is the private chat partner's id. The chat
	 * callbacks compare against it to decide whether to refresh.
	 */
	long targetUserId = -1000;
	ViewPager viewPager;
	private ArrayList<Fragment> fragments;
	private Button chatTabButton;
	private Button askTabButton;
	/**
	 * Index of the last selected page; onPageSelected uses it to restore the style of the button
	 * that was active before.
	 */
	private int currentTab = 0;
	private long vipUserId;
	/**
	 * Becomes true only once vipChatGetID returns something other than -1, so the lookup is
	 * retried on each visit to tab 1 until then.
	 */
	private boolean vipIdFetched = false;
	/**
	 * Set true by onVideoActived. In the toggle click it means "the next click shows video", and
	 * each click flips it.
	 */
	private boolean videoActive = false;
	/**
	 * Set in onPause only when a video user is known; onResume checks it together with videoUserid
	 * before redisplaying.
	 */
	private boolean pausedWithVideo = false;
	ChatListFragment chatListFragment; // 公聊fragment
	ChatRoomFragment chatRoomFragment; // 私聊Fragment
	ChatAdapter chatAdapter; // 聊天室列表适配器
	String sentText;
	private ServiceType serviceType = ServiceType.ST_CASTLINE; // 设置直播类型CASTLINE ST_MEETING  ST_EVENT  ST_LIVE_WEBCAST
	/**
	 * 0 means no active video user yet; onVideoActived sets it, and every display or undisplay
	 * path checks it first.
	 */
	private long videoUserid = 0;
	private PowerManager powerManager = null;
	/**
	 * Acquired in onResume and released in onPause, so the lock is held only while the activity is
	 * in the foreground.
	 */
	private WakeLock wakeLock = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_simple_on_live);
		StatConfig.setAutoExceptionCaught(true);
		StatService.trackCustomEvent(this, "onCreate", "");
	    powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE); 
	    wakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK, "My Lock"); 
		rtSdk = new RtSdk();
		// Registered before init so chat events reach this activity early; onInit registers it
		// again along with the other callbacks.
		rtSdk.setChatCallback(this);
		
		// 建立聊天列表控件
		chatAdapter = new ChatAdapter(SimpleOnliveVideoActivity.this); 
		// The list order fixes the page indices: 0 is public chat and 1 is private chat, as
		// TabClickListener and onPageSelected expect.
		fragments = new ArrayList<Fragment>();
		chatListFragment = new ChatListFragment();
		chatListFragment.setOnChatAdapter(chatAdapter);
		chatRoomFragment = new ChatRoomFragment();
		chatRoomFragment.setOnChatAdapter(chatAdapter);
		fragments.add(chatListFragment);
		fragments.add(chatRoomFragment);

		findViewById(R.id.simple_on_live_done).setOnClickListener(this);
		// 聊天室Tab
		viewPager = (ViewPager) findViewById(R.id.v_pager);
		chatTabButton = (Button) findViewById(R.id.char_room);
		askTabButton = (Button) findViewById(R.id.vip_ask);
		FragmentListPagerAdapter fragementAdapter = new FragmentListPagerAdapter(getSupportFragmentManager(), fragments);
		viewPager.setAdapter(fragementAdapter);
		viewPager.setCurrentItem(0);
		viewPager.setOnPageChangeListener(new PageChangeListener());
		chatTabButton.setOnClickListener(new TabClickListener(0));
		askTabButton.setOnClickListener(new TabClickListener(1));

		docView = (GSDocView) findViewById(R.id.dv_live_on_doc);
		docView.showFillView();
		docView.setOnDocViewClickedListener(this);

		// The video view is not part of the layout. It is added as its own TYPE_PHONE window so it
		// floats above the activity and can be dragged.
		videoView = new GSVideoView(this);
		videoLayoutParams = new LayoutParams();
		WindowManager windowManager = getWindowManager();
		int viewWidth = windowManager.getDefaultDisplay().getWidth();
		int viewHeight = windowManager.getDefaultDisplay().getHeight();
		// Worked example for a 1080-wide display: width 360, height 270, x = 1080 - 360 = 720
		// (right edge), y = -1080/48*15 = -22*15 = -330, with integer division truncating toward
		// zero.
		videoLayoutParams.width = viewWidth / 3;
		videoLayoutParams.height = viewWidth / 4;
		// FLAG_NOT_FOCUSABLE keeps keys and text input going to the activity rather than to the
		// floating window.
		videoLayoutParams.flags = LayoutParams.FLAG_KEEP_SCREEN_ON | LayoutParams.FLAG_NOT_FOCUSABLE;
		videoLayoutParams.format = PixelFormat.TRANSLUCENT;// TRANSPARENT
															// TRANSLUCENT
		videoLayoutParams.type = LayoutParams.TYPE_PHONE;// WINDOW_SUB,WINDOW_PHONE
		videoLayoutParams.x = viewWidth - videoLayoutParams.width; // 最上面的值，减少为靠左
		videoLayoutParams.y = -viewWidth / 48 * 15;
		this.windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		videoToggleText = (TextView) findViewById(R.id.on_live_tea_view);
		videoToggleText.setOnClickListener(this);
		videoView.setOnTouchListener(new DragTouchListener());
		videoView.setMinimumWidth(viewWidth / 3);
		videoView.setMinimumHeight(viewHeight / 5);
		// Added once here and removed in onDestroy; the two calls must stay paired or the window
		// outlives the activity.
		this.windowManager.addView(videoView, videoLayoutParams);
		
	
		chatInput = (ChatEditText) findViewById(R.id.et_sendmessage);
		findViewById(R.id.ivPopUp).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v2) {
				// Single-choice dialog with item 1 preselected. Choosing an item acts at once and
				// dismisses the dialog.
				new AlertDialog.Builder(SimpleOnliveVideoActivity.this) 
						.setSingleChoiceItems(new String[] { "讲师版", "讲师教程", "发言提醒"  }, 1,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								switch (which) {
								case 0: // 讲师版
									// Goes to HomeActivity and finishes this screen. onDestroy
									// then removes the video window and releases the SDK.
									Intent returnHomeIntent = new Intent(SimpleOnliveVideoActivity.this, HomeActivity.class);
									startActivity(returnHomeIntent);
									dialog.dismiss();
									SimpleOnliveVideoActivity.this.finish();
									break;
								case 1: // 讲师教程
									Log.d("Onlive", "讲师版教程");
									dialog.dismiss();
									break;
								case 2: // 发言提醒
									Intent intent = new Intent(SimpleOnliveVideoActivity.this,SelectPictureActivity.class);
									Bundle bundle = new Bundle();
								    // Passes the current input text under "fromActivity" with
								    // request code 1. onActivityResult only calls super, so no
								    // result comes back into the chat input.
								    bundle.putSerializable("fromActivity", chatInput.getText().toString());
								    intent.putExtras(bundle);
									startActivityForResult(intent, 1);
									dialog.dismiss();
									break;
								default:
									break;
								}
							}
						}).show();
			}
		});
		// Despite the name, this is also what starts room setup through joinRoom. videoUserid is
		// still 0 here, so only the visibility changes.
		stopVideoView();//开启时关闭视频
		findViewById(R.id.btn_send).setOnClickListener(new ChatSendClickListener(this)); // 发送消息
		// Each of these four quick buttons appends its digit to the chat input in onClick.
		findViewById(R.id.iv_q_one).setOnClickListener(this);
		findViewById(R.id.iv_q_two).setOnClickListener(this);
		findViewById(R.id.iv_q_three).setOnClickListener(this);
		findViewById(R.id.iv_q_four).setOnClickListener(this);
		
	}
	/**
	 * Starts SDK setup, then hides the floating window. If a video user is known, it also stops
	 * that stream but opens the speaker so audio keeps playing.
	 */
	private void stopVideoView() {
		joinRoom();
		videoView.setVisibility(View.GONE);
		if (videoUserid != 0) {
			rtSdk.unDisplayVideo(videoUserid, null);
			rtSdk.audioOpenSpeaker(new OnTaskRet() {
				@Override
				public void onTaskRet(boolean arg0, int arg1, String arg2) {
				}
			});
		}
		
    }
	@Override
	public void onAsJoinConfirm(boolean arg0) {

	}

	@Override
	public void onAsBegin(long userId) {
		// Screen sharing reuses the same video view through onAsData, so the camera stream is
		// stopped first.
		rtSdk.unDisplayVideo(videoUserid, null);

		// While this is false, toggle clicks only change visibility and make no display or
		// undisplay calls to the SDK.
		videoAllowed = false;
		// 切换为共享屏幕的大小
		WindowManager windowManager = getWindowManager();
		int viewWidth = windowManager.getDefaultDisplay().getWidth();
		int viewHeight = windowManager.getDefaultDisplay().getHeight();
		// On a 1080x1920 display the window becomes 1080x960 at the top-left corner.
		videoLayoutParams.width = viewWidth;
		videoLayoutParams.height = viewHeight / 2;
		videoLayoutParams.x = 0;
		videoLayoutParams.y = 0;

		videoView.setMinimumWidth(viewWidth + viewWidth / 2);
		videoView.setMinimumHeight(viewHeight + viewHeight / 2);
		this.windowManager.updateViewLayout(videoView, videoLayoutParams);
	}

	@Override
	public void onAsEnd() {
		// Restores the camera stream and the small window. Here the height is viewHeight/6,
		// whereas onCreate uses viewWidth/4.
		rtSdk.displayVideo(videoUserid, null);
		videoAllowed = true;
		// 恢复为小窗口
		WindowManager windowManager = getWindowManager();
		int viewWidth = windowManager.getDefaultDisplay().getWidth();
		int viewHeight = windowManager.getDefaultDisplay().getHeight();
		this.windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		videoLayoutParams.width = viewWidth / 3;
		videoLayoutParams.height = viewHeight / 6;
		videoLayoutParams.x = viewWidth - videoLayoutParams.width; // 最上面的值，减少为靠左
		videoLayoutParams.y = -viewWidth / 48 * 15;

		videoView.setMinimumWidth(viewWidth / 3);
		videoView.setMinimumHeight(viewHeight);
		this.windowManager.updateViewLayout(videoView, videoLayoutParams);
	}

	@Override
	public void onAsData(byte[] data, int width, int height) {
		// Shared-screen frames are drawn into the same view that shows camera frames.
		videoView.onReceiveFrame(data, width, height);
	}

	@Override
	protected void onResume() {
		super.onResume();
		wakeLock.acquire();
		// Redisplays the stream only when a video user is known and onPause stopped it earlier.
		if (videoUserid != 0 && pausedWithVideo) {
			rtSdk.displayVideo(videoUserid, null);
			rtSdk.audioOpenSpeaker(new OnTaskRet() {
				@Override
				public void onTaskRet(boolean arg0, int arg1, String arg2) {
				}
			});
		}
	}

	/**
	 * While users is empty, returns the first user with role 7 of the room's full user list (not
	 * kept), or -1 if there is none. If users is filled through onRoomUserJoin, a random entry is
	 * returned instead.
	 */
	public long vipChatGetID() { // 从老师列表中提取出ID信息
		if (users.size() == 0) {
			// This local list shadows the field, so the field stays empty and the next call
			// queries the SDK again.
			List<UserInfo> users = rtSdk.geAllUsers();
			for (int i = 0; i < users.size(); i++) {
				if (users.get(i).getRole() == 7)
					return users.get(i).getId();
			}
			return -1;
		} else {
			// 有多个老师随机一个老师的ID,返回Id
			Random r = new Random();
			return users.get(r.nextInt(users.size())).getId();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Releases the lock acquired in onResume. Both calls run on every pause/resume pair, so
		// they stay balanced.
		wakeLock.release();
		if (videoUserid != 0) {
			// Stops decoding video while in the background; the speaker is kept open so audio
			// continues.
			rtSdk.unDisplayVideo(videoUserid, null);
			rtSdk.audioOpenSpeaker(new OnTaskRet() {
				@Override
				public void onTaskRet(boolean arg0, int arg1, String arg2) {
				}
			});
			pausedWithVideo = true;
		}
	}

	private void joinRoom() {
		// Requires the "Lesson" extra: if it is missing, getLesOnLiveId throws and the activity
		// never starts setup.
		lesson = (Lesson) getIntent().getSerializableExtra("Lesson");
		lesOnLiveId = lesson.getLesOnLiveId();

		SharedPreferences sharedPreferences = getSharedPreferences("kuaiJiBoSharedPreferences", MODE_PRIVATE);
		Random r = new Random();
		// nextInt(100000) gives 0..99999, and values below 10000 get 10000 added, so the fallback
		// is always five digits (e.g. 523 becomes "VIP10523"). The range 10000..19999 comes up
		// twice as often.
		int randomName = r.nextInt(100000);
		if(randomName<10000){
			randomName += 10000;
		}
		String curUserName = sharedPreferences.getString("nickname","VIP"+randomName);

		InitParam param = new InitParam();
		param.setDomain("webcast.example"); // 设置webcast站点
		param.setNumber(lesOnLiveId); // 设置直播/点播Id
		param.setLoginAccount("account@webcast.example"); // 设置登录账户
		param.setNickName(curUserName); // 设置昵称
		param.setServiceType(serviceType);

		// RtComp reports to this activity: onInited with a token on success, or onErr.
		RtComp comp = new RtComp(getApplicationContext(), this);
		comp.initWithGensee(param);
	}

	@Override
	public void onInited(String thirdToke) {
		// The token starts SDK init, and its result arrives in onInit.
		rtSdk.initWithParam("", thirdToke, this);
	}

	@Override
	public void onErr(int result) {
		// Only shows a message. The activity stays open without a room.
		Toast.makeText(this, "初始化错误", Toast.LENGTH_SHORT).show();
	}

	private void confirmExit() {
	}

	@Override
	public void onBackPressed() {
		// confirmExit does nothing, so back handling really happens in onKeyDown through
		// handleExitPress.
		confirmExit();
	}

	@Override
	public void onChatEnable(boolean arg0) {

	}

	@Override
	public void onChatJoinConfirm(boolean arg0) {

	}

	@Override
	public void onChatToPersion(long receiveUserID, String userHtmlStr, String info) {
		/** 处理discard或send状态返回的消息 **/
		ChatMessage result = new ChatMessage();
		result.setMsg(userHtmlStr); // 发送的消息
		result.setTime(Calendar.getInstance().getTimeInMillis()); // 发送时间
		result.setmSendID(RTRoom.getIns().getUserId()); // 发送ID
		result.setRich(info); // Rich内容
		result.setReceiveUserId(receiveUserID);
		result.setmSendName(rtSdk.getSelfUserInfo().getName()); // 发送名字

		/*** 把发送成功的消息绑定到列表中 ***/
		UserChatMessageManager.getIns().addMsg(receiveUserID, result);
		// Always refreshes, since a message sent from here belongs to the conversation on screen.
		mHandler.sendEmptyMessage(0);
		// 创建实例加入到数据库中
		Chat chat = new Chat();
		chat.setChat_content(info);
		// Group 2 marks private chat and group 1 marks public chat, as used across these
		// callbacks. For outgoing messages, chat_name_id holds the receiver.
		chat.setChat_group_id(2);
		chat.setChat_name(rtSdk.getSelfUserInfo().getName());
		chat.setChat_name_id("" + receiveUserID);
		chat.setLes_Cycle(""+lesson.getLesCycle());
		chat.setLes_on_live_id(lesson.getLesOnLiveId());
		chat.setChat_time("" + Calendar.getInstance().getTimeInMillis());
		ChatStore chatDao = new ChatStore(this);
		chatDao.insertChat(chat);
	}

	@Override
	public void onChatWithPersion(UserInfo userInfo, String chatHtatr, String info) {
		/*** 处理收到的消息 ***/
		ChatMessage result = new ChatMessage();
		result.setMsg(chatHtatr); // 收到的消息
		result.setTime(Calendar.getInstance().getTimeInMillis()); // 收到的时间
		result.setmSendID(userInfo.getId()); // 收到的ID
		result.setRich(info); // Rich内容
		result.setmSendName(userInfo.getName()); // 收到的名字
		/*** 把收到的消息绑定到列表中 ***/
		UserChatMessageManager.getIns().addMsg(userInfo.getId(), result);
		if (targetUserId == userInfo.getId()) // 如果正在和该联系人对话，刷新数据列表
		{
			mHandler.sendEmptyMessage(0);
		}
		// 创建实例加入到数据库中
		Chat chat = new Chat();
		// Unlike the outgoing case, no chat_name_id is set for incoming private messages.
		chat.setChat_content(info);
		chat.setChat_group_id(2);
		chat.setChat_name(userInfo.getName());
		chat.setLes_Cycle(""+lesson.getLesCycle());
		chat.setLes_on_live_id(lesson.getLesOnLiveId());
		chat.setChat_time("" + Calendar.getInstance().getTimeInMillis());
		ChatStore chatDao = new ChatStore(this);
		chatDao.insertChat(chat);
		
	}


	/**
	 * A message reloads the adapter for the current partner, then scrolls the current tab's list
	 * to the last item. Both tabs share this one adapter.
	 */
	public Handler mHandler = new SimpleOnliveHandler(this);
	
	@Override
	public void onChatWithPublic(UserInfo userInfo, String chatHtatr, String info) {

		/*** 处理收到的消息 ***/
		PublicChatMessage result = new PublicChatMessage();
		result.setMsg(chatHtatr); // 收到的消息
		result.setRich(info);
		result.setmSendName(userInfo.getName()); // 收到的名字
		result.setTime(Calendar.getInstance().getTimeInMillis()); // 收到的时间
		/*** 把收到的消息绑定到列表中 ***/
		ChatMessageManager.getIns().addMsg(result);

		// Public messages refresh the list only while the public tab (-1000) is showing; otherwise
		// they are only stored.
		if (targetUserId == -1000) // 如果正在和该联系人对话，刷新数据列表
		{
			mHandler.sendEmptyMessage(0);
		}
		// 创建实例加入到数据库中
		Chat chat = new Chat();
		chat.setChat_content(info);
		// Both branches store the sender's id, because the self branch runs only when the two ids
		// are equal.
		if(userInfo.getId()==rtSdk.getSelfUserInfo().getId()){
			chat.setChat_name_id(""+rtSdk.getSelfUserInfo().getId());
		}else{
			chat.setChat_name_id(""+userInfo.getId());
		}
		chat.setChat_group_id(1);
		chat.setChat_name(userInfo.getName());
		chat.setLes_Cycle(""+lesson.getLesCycle());
		chat.setLes_on_live_id(lesson.getLesOnLiveId());
		chat.setChat_time(""+Calendar.getInstance().getTimeInMillis());
		ChatStore chatDao = new ChatStore(this);
		chatDao.insertChat(chat);
		
	}

	
	@Override

	public void OnUpgradeNotify(final String msg) {
		
	}

	@Override
	public ServiceType getServiceType() {
		return serviceType;
	}



	@Override
	public void onFreeMode(boolean enable) {

	}

	@Override
	public Context onGetContext() {
		return this;
	}

	@Override
	public String onSettingAppPlatform() {
		return null;
	}

	@Override
	public void onInit(boolean ok) {
		if (ok) {
			// Runs only after init succeeds. Callbacks, the document view and join all depend on a
			// ready SDK; JoinResultTaskRet receives the join result.
			rtSdk.setDocView(docView);
			rtSdk.setVideoCallBack(this);
			rtSdk.setAudioCallback(this);
			rtSdk.setLodCallBack(this);
			rtSdk.setChatCallback(this);
			rtSdk.setAsCallBack(this);
			rtSdk.qaHistoryOff(true);
			rtSdk.join(new JoinResultTaskRet(this));
		}
	}

	
	final void postToUi(final String info) {
		// Runs a ToastRunnable for info on the UI thread, so SDK callbacks on other threads can
		// use it.
		runOnUiThread(new ToastRunnable(this, info));
	}

	@Override
	public void onJoin(boolean ok) {
		if (!ok) {
			// finish is deferred until release reports back, so the SDK is released before the
			// activity closes.
			releaseSdk(new OnTaskRet() {
				@Override
				public void onTaskRet(boolean arg0, int arg1, String arg2) {
					SimpleOnliveVideoActivity.this.finish();
				}
			});
		}
	}
	
	 private void releaseSdk(OnTaskRet onTaskRet) {
	        //释放rtSdk
			rtSdk.release(onTaskRet);
		}
	@Override
	public void onAudioJoinConfirm(boolean arg0) {
	}

	@Override
	public void onAudioLevel(int arg0, long arg1) {
	}

	@Override
	public void onAudioMicAvailable(boolean arg0) {
	}

	@Override
	public void onAudioMicClosed() {
	}

	@Override
	public void onAudioMicOpened() {
	}

	@Override
	public void onAudioSpeakerClosed() {
	}

	@Override
	public void onAudioSpeakerOpened() {
	}

	@Override
	public void onLodAdd(LiveodItem arg0) {
	}

	@Override
	public void onLodFailed(String arg0) {
	}

	@Override
	public void onLodPause(LiveodItem arg0) {
	}

	@Override
	public void onLodPlaying(LiveodItem arg0) {
	}

	@Override
	public void onLodRemove(String arg0) {
	}

	@Override
	public void onLodSkip(LiveodItem arg0) {
	}

	@Override
	public void onLodStart(LiveodItem arg0) {
	}

	@Override
	public void onLodStop(LiveodItem arg0) {
	}

	@Override
	public void onRoomBroadcastMsg(String arg0) {
	}

	@Override
	public void onRoomData(String arg0, long arg1) {
	}

	@Override
	public void onRoomHanddown(long arg0) {
	}

	@Override
	public void onRoomHandup(long arg0, String arg1) {
	}

	@Override
	public void onRoomJoin(int result, UserInfo self) {

		// A non-zero result is treated as failure and closes the room.
		if (0 != result) {
			exitLiveRoom();
		}
	}

	@Override
	public void onRoomLeave(int arg0) {
	}

	private void exitLiveRoom() {
		releaseSdk(new OnTaskRet() {
			@Override
			public void onTaskRet(boolean arg0, int arg1, String arg2) {
				finish();
			}
		});
	}

	@Override
	public void onRoomLock(boolean arg0) {
	}

	@Override
	public void onRoomPublish(State arg0) {
	}

	@Override
	public void onRoomReconnecting() {
	}

	@Override
	public void onRoomRecord(State arg0) {
	}

	@Override
	public void onRoomRollcall(int arg0) {
	}

	@Override
	public void onRoomRollcallAck(long arg0) {
	}

	@Override
	public void onRoomSubject(String arg0) {
	}

	@Override
	public void onRoomUserJoin(UserInfo user) {
		// Only users with role 4 are collected; vipChatGetID picks among them once the list is
		// non-empty.
		if (user.getRole() == 4) // 讲师角色
		{
			users.add(user);
		}
	}

	@Override
	public void onRoomUserLeave(UserInfo arg0) {
	}

	@Override
	public void onRoomUserUpdate(UserInfo arg0) {
	}

	@Override
	public void onVideoActived(UserInfo cur, boolean isActive) {
		// Remembers the active video user but stops the stream at once, so video stays hidden
		// until the toggle is clicked. Inactive events are ignored and videoUserid is kept.
		if (cur != null) {
			long dwUserId = cur.getId();
			if (isActive) {
				videoActive = isActive;
				videoUserid = dwUserId;
				rtSdk.unDisplayVideo(dwUserId, null);
				rtSdk.audioOpenSpeaker(new OnTaskRet() {
					@Override
					public void onTaskRet(boolean arg0, int arg1, String arg2) {
					}
				});
			}
		}
	}

	@Override
	public void onVideoCameraAvailiable(boolean arg0) {
	}

	@Override
	public void onVideoCameraClosed() {
	}

	@Override
	public void onVideoCameraOpened() {
	}

	@Override
	public void onVideoDataRender(long userId, int width, int height, int format, float ratio, byte[] data) {
		// Camera frames for the displayed user are drawn into the floating view.
		videoView.onReceiveFrame(data, width, height);
	}

	@Override
	public void onVideoDisplay(UserInfo cur) {
	}

	@Override
	public void onVideoJoin(UserInfo cur) {
		if (cur != null) {
			// 调用以下函数可以拉选择性拉流
			long dwUserId = cur.getId();
			// Video is pulled only for this one fixed id; other users' video is never displayed
			// from here.
			if (9151314442816847872l == dwUserId) {
				rtSdk.displayVideo(dwUserId, null);
			}
		}
	}

	@Override
	public void onVideoJoinConfirm(boolean arg0) {
	}

	@Override
	public void onVideoLeave(long userId) {
		// Mirrors onVideoJoin: only the same fixed id is undisplayed when it leaves.
		if (9151314442816847872l == userId) {
			rtSdk.unDisplayVideo(userId, null);
		}
	}

	@Override
	public void onVideoUndisplay(long arg0) {
	}


	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the addView in onCreate; the SDK release result goes to this activity's empty
		// onTaskRet.
		windowManager.removeView(videoView);
		releaseSdk(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.simple_on_live_done:
			// finish runs before the release completes, and exitLiveRoom calls finish again once
			// release reports back.
			finish();
			exitLiveRoom();
			break;
		case R.id.on_live_tea_view:
			// videoActive true means this click shows the video. SDK calls happen only outside
			// screen sharing and once a video user is known.
			if (videoActive) {
				videoView.setVisibility(View.VISIBLE);
				if (videoAllowed && videoUserid != 0) {
					rtSdk.displayVideo(videoUserid, null);
					rtSdk.audioOpenSpeaker(new OnTaskRet() {
						@Override
						public void onTaskRet(boolean arg0, int arg1, String arg2) {
						}
					});
				}
				videoToggleText.setText("关闭视频");
				// Grey "close video" label while video shows; red "open video" label while it is
				// hidden.
				videoToggleText.setTextColor(0xffc8c8c8);
				videoActive = false;
			} else {
				videoView.setVisibility(View.GONE);
				if (videoAllowed && videoUserid != 0) {
					rtSdk.unDisplayVideo(videoUserid, null);
					rtSdk.audioOpenSpeaker(new OnTaskRet() {
						@Override
						public void onTaskRet(boolean arg0, int arg1, String arg2) {
						}
					});
				}
				videoToggleText.setText("开启视频");
				videoToggleText.setTextColor(0xffff7878);
				videoActive = true;
			}
	
			break;
			case R.id.iv_q_one:
			// Appends the digit to the trimmed input; for example "  ab " becomes "ab1".
			String str= chatInput.getText().toString().trim();
			chatInput.setText(str+"1");
			break;
		case R.id.iv_q_two:
			String str2= chatInput.getText().toString().trim();
			chatInput.setText(str2+"2");
			break;
		case R.id.iv_q_three:
			String str3= chatInput.getText().toString().trim();
			chatInput.setText(str3+"3");
			break;
		case R.id.iv_q_four:
			String str4= chatInput.getText().toString().trim();
			chatInput.setText(str4+"4");
			break;
		}
	}

	


	/**
	 * Only moves the pager. PageChangeListener then updates styling and targetUserId, so swipes
	 * and clicks behave the same.
	 */
	private class TabClickListener implements OnClickListener {
		private int tabIndex = 0;

		public TabClickListener(int i) {
			tabIndex = i;
		}

		@Override
		public void onClick(View v) {
			viewPager.setCurrentItem(tabIndex);
		}
	}

	private class PageChangeListener implements OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int i, float v, int i2) {
		}

		/**
		 * Switching tabs sets the chat target: -1000 for public chat, or the teacher id for
		 * private chat. The teacher id is fetched on each visit to tab 1 until one is found; until
		 * then it is -1.
		 */
		@Override
		public void onPageSelected(int i) {
			switch (i) {
			case 0:
				// 公屏 暂时不需要导师的ID号
				targetUserId = -1000;
				if (currentTab == 1) {
					askTabButton.setTextColor(Color.BLACK);
					askTabButton.setTextSize(15);
				}
				chatTabButton.setTextColor(0xffff7878);
				chatTabButton.setTextSize(17);
				mHandler.sendEmptyMessage(0);
				break;

			case 1:
				if (!vipIdFetched) {
					vipUserId = vipChatGetID();
					vipIdFetched = vipUserId != -1;
				}
				// 私聊 设置获取导师的ID号为targetUserId
				targetUserId = vipUserId;
				if (currentTab == 0) {
					chatTabButton.setTextColor(Color.BLACK);
					chatTabButton.setTextSize(15);
				}
				askTabButton.setTextColor(0xffff7878);
				askTabButton.setTextSize(17);
				break;

			}
			currentTab = i;
			// Case 0 has already sent one refresh, so selecting page 0 posts two messages.
			mHandler.sendEmptyMessage(0);
		}
	}


	/**
	 * Moves the floating window by the change between successive raw touch positions.
	 */
	private class DragTouchListener implements OnTouchListener {

		int downX, downY;

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				downX = (int) event.getRawX();
				downY = (int) event.getRawY();
				break;
			case MotionEvent.ACTION_MOVE:
				int newX = (int) event.getRawX();
				int newY = (int) event.getRawY();

				// For example, down at (100,200) and a move to (130,180) gives x += 30 and y -=
				// 20. The anchor is reset after each move so deltas are not counted twice.
				int dX = newX - downX;
				int dY = newY - downY;

				videoLayoutParams.x += dX;
				videoLayoutParams.y += dY;

				windowManager.updateViewLayout(videoView, videoLayoutParams);

				downX = (int) event.getRawX();
				downY = (int) event.getRawY();
				break;
			case MotionEvent.ACTION_UP:
				break;
			}
			// Returning true for ACTION_DOWN is what makes the later MOVE events arrive at this
			// listener.
			return true;
		}
	}

	/**
	 * False only between onAsBegin and onAsEnd.
	 */
	private boolean videoAllowed = true;

	@Override
	public void onChatMode(int arg0) {
	}

	@Override
	public void onLottery(byte arg0, String arg1) {
	}

	/**
	 * Receives the release result from onDestroy, which is ignored.
	 */
	@Override
	public void onTaskRet(boolean arg0, int arg1, String arg2) {
	}

	@Override
	public boolean onDoubleClicked(GSDocView arg0) {
		return false;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public boolean onEndHDirection(GSDocView arg0, int arg1) {
		return false;
	}

	@Override
	protected void onPostResume() {
		super.onPostResume();
	}

	@Override
	public boolean onSingleClicked(GSDocView arg0) {
		return false;
	}
	/**
	 * 按下返回键退出时要调用的方法
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean bRet = false;
		
		// The back key also falls through to the final else branch. super.onKeyDown then leads to
		// onBackPressed, which is empty, so only handleExitPress acts.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			handleExitPress();
		}
		if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
			
			// repeatCount代表长按按键操作的执行次数，首次为0
			if (0 == event.getRepeatCount()) {
				
			}
		} else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
			// repeatCount代表长按按键操作的执行次数，首次为0
			if (0 == event.getRepeatCount()) {
			
			}
		} else {
			// Volume keys skip this branch and return false, so the system still handles them.
			bRet = super.onKeyDown(keyCode, event);
		}
		return bRet;
	}

	@Override
	public boolean onKeyLongPress(int keyCode, KeyEvent event) {
		
		return super.onKeyLongPress(keyCode, event);
	}
	
	private void handleExitPress() {
		/** 按下返回键退出提示 */
		if (!exitPending) {
			// The first press arms the flag and schedules a SimpleOnliveResetTimerTask on a new
			// Timer 2000 ms later. A second press while the flag is set finishes the activity and
			// releases the SDK.
			exitPending = true;
			Toast.makeText(this, "再按一次退出直播间", Toast.LENGTH_SHORT).show();
			Timer exitTimer = new Timer();
			exitTimer.schedule(new SimpleOnliveResetTimerTask(this), 2000);
		} else {
			
			SimpleOnliveVideoActivity.this.finish();
			exitLiveRoom();
		}
	}
}
