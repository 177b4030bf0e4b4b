/*
 * Drives the account page: on create it reads the user id and all stored lessons, tags the device
 * for push messages by order count and sign-in state, wires each menu row to its screen and builds
 * a broadcast PendingIntent for AlarmReceiver. Rows that need an account open their screen for a
 * signed-in user and otherwise show a sign-in dialog. Every resume starts an UpdateCheckThread,
 * and the update label moves from a checking text on create to a fixed string after a restart.
 */
package com.jalvolia.kuaijibo.ui.home;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.android.tpush.XGPushManager;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.stat.StatService;
import com.jalvolia.kuaijibo.R;
import com.jalvolia.kuaijibo.customview.AlarmReceiver;
import com.jalvolia.kuaijibo.customview.SwitchButton;
import com.jalvolia.kuaijibo.data.CourseRepository;
import com.jalvolia.kuaijibo.data.LessonStore;
import com.jalvolia.kuaijibo.domain.Lesson;
import com.jalvolia.kuaijibo.domain.PayInformation;
import com.jalvolia.kuaijibo.prefs.CommonUtils;
import com.jalvolia.kuaijibo.ui.BaseActivity;
import com.jalvolia.kuaijibo.ui.xuangou.AddressActivity;
import com.jalvolia.kuaijibo.ui.zhanghu.FeedbackActivity;
import com.jalvolia.kuaijibo.ui.zhanghu.OrderStatusActivity;
import com.jalvolia.kuaijibo.ui.zhanghu.SatisfactionActivity;
import com.jalvolia.kuaijibo.ui.zhanghu.ZhangHuManagent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import com.jalvolia.kuaijibo.prefs.UserStore;

/**
 * 我的（账户）页面
 */
public class ZhangHuActivity extends BaseActivity implements View.OnClickListener {
	private LinearLayout myOrderLayout;
	private LinearLayout accountLayout;
	private LinearLayout satisfactionLayout;
	private LinearLayout rateLayout;
	private LinearLayout feedbackLayout;
	private LinearLayout addressLayout;
	private LinearLayout couponLayout;
	private SwitchButton defaultSwitch;
	private SwitchButton courseSwitch;
	TextView timerText;

	private TextView versionText;//版本号

	TextView updateText; //更新

	private int retryCount = 0;
	private boolean isVisible = true;

	String checkingUpdateText = "检查更新中...";
	Boolean updateAvailable;
	PendingIntent alarmIntent;
	private LessonStore orderDatabase;
	private CourseRepository lessonDatabase;
	private ArrayList<Lesson> lessonList = null;
	/**
	 * First lesson for which CommonUtils.CompareEndTime is true, or null when there is none; set
	 * in setupViews.
	 */
	Lesson currentLesson;
	Handler messageHandler = new UpdateHandler(this);
	/**
	 * Read once in onCreate and not refreshed in this class; onClick treats only the empty string
	 * as signed out.
	 */
	private String userId;



	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_account_home);
		setPushTags();
		//获取版本号名字
		versiontext = getVersion();
		userId = UserStore.getUserId(this);

		orderDatabase = new LessonStore(this);

		lessonDatabase = new CourseRepository(this);
		lessonList = new ArrayList<Lesson>();
		// Lessons are loaded before setupViews, which scans them for currentLesson, and the views
		// are found before setupViews and the label calls that use them.
		lessonList.addAll(lessonDatabase.findAllLesson());
		initBugly();
		findViewById();
		setupViews();
		updateText.setTextColor(Color.RED);
		updateText.setText(checkingUpdateText);

	}

	@Override
	protected void findViewById() {
		myOrderLayout = (LinearLayout) findViewById(R.id.myindent);
		satisfactionLayout = (LinearLayout) findViewById(R.id.manyidu);
		timerText = (TextView) findViewById(R.id.sb_timer);
		versionText = (TextView) findViewById(R.id.banben_name);
		rateLayout = (LinearLayout) findViewById(R.id.geiwomendafen);
		feedbackLayout = (LinearLayout) findViewById(R.id.yijianfankui);
		accountLayout = (LinearLayout) findViewById(R.id.account_management);
		addressLayout = (LinearLayout) findViewById(R.id.dizhiguanli);
		couponLayout = (LinearLayout) findViewById(R.id.youhuijuan);
		courseSwitch = (SwitchButton) findViewById(R.id.course_jianting);
		defaultSwitch = (SwitchButton) findViewById(R.id.sb_default);
		updateText = (TextView) findViewById(R.id.zhanghu_update);

	}

	@Override
	protected void setupViews() {
		updateText.setOnClickListener(this);
		myOrderLayout.setOnClickListener(this);
		satisfactionLayout.setOnClickListener(this);
		rateLayout.setOnClickListener(this);
		feedbackLayout.setOnClickListener(this);
		accountLayout.setOnClickListener(this);
		addressLayout.setOnClickListener(this);
		couponLayout.setOnClickListener(this);

		String version = CommonUtils.getAppVersionName(this);
		versionText.setText("当前版本" + version);
		// Explicit intent for AlarmReceiver; FLAG_IMMUTABLE keeps whoever fires the PendingIntent
		// from filling in or changing it.
		Intent intent = new Intent(this, AlarmReceiver.class);
		// Request code 0 gives the same PendingIntent for this receiver each time the page is set
		// up.
		alarmIntent = PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_IMMUTABLE);

		// Stops at the first lesson CompareEndTime accepts, so the order returned by findAllLesson
		// decides which one wins.
		if(lessonList.size()>0){
			for(int i = 0;i<lessonList.size();i++){
				if(CommonUtils.CompareEndTime(lessonList.get(i))){
					currentLesson = lessonList.get(i);
					break;
				}
			}
		}


		courseSwitch.setOnCheckedChangeListener(new LessonAlarmSwitchListener(this));


		// Both switches are set to checked every time the page is set up, whatever their earlier
		// state.
		defaultSwitch.setChecked(true);
		courseSwitch.setChecked(true);
	}

	/**
	 * Same crash-report setup as the purchase page, with scene tag 3141 for this page.
	 */
	public void initBugly(){
		CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(getApplicationContext());
		strategy.setAppChannel("百里奚");
		strategy.setAppVersion("1.2.1");
		strategy.setAppReportDelay(10000);
		CrashReport.initCrashReport(getApplicationContext(),
				"YOUR_BUGLY_APP_ID", false, strategy);
		CrashReport.setUserSceneTag(ZhangHuActivity.this, 3141);
	}

	@Override
	protected void onResume() {
		super.onResume();

		// A new UpdateCheckThread starts on every resume, so each return to the page repeats the
		// update check.
		Thread t = new UpdateCheckThread(this);
		t.start();
		//页面统计
		StatService.onResume(this);

	}

	@Override
	protected void onPause() {
		super.onPause();

		//页面统计
		StatService.onPause(this);

	}



	/**
	 * 指定时间距现在的毫秒差，解析失败时返回0
	 */
	@SuppressLint("SimpleDateFormat") public static long getTimeInterval(String dateTime) {

		// Works to the minute in the default time zone: a time one hour ahead gives about 3600000,
		// a past time gives a negative value, and unparseable text gives 0, the same as a time
		// equal to now.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		long diff = 0;
		try {
			long now = System.currentTimeMillis();
			Date date = format.parse(dateTime);

			diff = date.getTime() - now;
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return diff;

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			// Only an empty userId counts as signed out; in that case a dialog offers sign-in
			// through SignInRedirectListener instead of opening the order screen.
			case R.id.myindent: {
				//状态已登陆定位到该界面
				if (!"".equals(userId)) {
					Intent intent = new Intent(ZhangHuActivity.this, OrderStatusActivity.class);
					startActivity(intent);
				}
				//没有登陆 询问是否登陆
				else {
					AlertDialog.Builder builder = new AlertDialog.Builder(ZhangHuActivity.this);
					builder.setMessage("您还没有登陆，是否登陆？")
							.setPositiveButton("登录",
									new SignInRedirectListener(this))
							.setNegativeButton("再看看别的", null).show();
				}
				break;
			}
			// Same check as the order row, but the dialog's sign-in button uses
			// ForcedSignInListener.
			case R.id.account_management: {
				//已登陆 到达 账户管理
				if (!"".equals(userId)) {
					Intent intent = new Intent(ZhangHuActivity.this, ZhangHuManagent.class);
					startActivity(intent);
				}
				//没登陆 弹dialog  提示登陆
				else {
					AlertDialog.Builder builder = new AlertDialog.Builder(ZhangHuActivity.this);
					builder.setMessage("您还没有登陆，是否登陆？")
							.setPositiveButton("登录",
									new ForcedSignInListener(this))
							.setNegativeButton("再看看别的", null).show();
				}
				break;
			}
			case R.id.youhuijuan:
				commonToast("优惠不是你想要，想要就能要啊亲");
				break;
			// Opened for a result with request code 100, a fixed userid extra of 1 and a
			// returnWhere label naming this page.
			case R.id.dizhiguanli: {
				Intent intent = new Intent(ZhangHuActivity.this, AddressActivity.class);
				intent.putExtra("userid", 1);
				intent.putExtra("returnWhere", "账户");
				startActivityForResult(intent, 100);

			}
			break;
			case R.id.manyidu: {

				Intent intent = new Intent(this, SatisfactionActivity.class);
				// The title travels as a string resource id, not as text.
				intent.putExtra("key_setting_title", R.string.setting_item_myddc);
				startActivity(intent);
				break;
			}
			case R.id.geiwomendafen:
				CommonUtils.leadUserToRatingInMarket(getBaseContext());
				break;
			case R.id.yijianfankui: {
				Intent intent = new Intent(ZhangHuActivity.this, FeedbackActivity.class);
				intent.putExtra("key_setting_title", R.string.setting_item_yjfk);
				startActivity(intent);
			}
			break;

			default:
				break;
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Skips the base implementation and reports every key as unhandled, so the activity's
		// default key-down handling does not run on this page.
		return false;

	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Replaces the label with a fixed string resource whenever the activity restarts after
		// being stopped.
		updateText.setText(R.string.setting_item_wugengxin);
	}

	@Override
	protected void onStop() {
		super.onStop();
		isVisible = false;
	}

	/**
	 * Tags are only added, never cleared here, and nothing is tagged when findAllOrder returns
	 * null. Worked cases: two orders while signed in give fuFeiXueYuan and zhuCeXueYuan; no orders
	 * while signed in give zhuCeXueYuan and shiTingXueYuan; no orders and never signed in give no
	 * tag.
	 */
	private void setPushTags() {
		//0 拿取数据大小 1, 用户行为 学生 还是 游客
		Integer studentSize = 0;
		Integer userBehaviorStatus = 1;

		LessonStore dao = new LessonStore(this);
		ArrayList<PayInformation> payInformationList = dao.findAllOrder();
		if (payInformationList!=null) {
			//有数据就是学生
			studentSize = payInformationList.size();
			boolean loginStatus = UserStore.getLoginStatus(this);
			// The stored login flag always overwrites userBehaviorStatus in this branch, so its
			// starting value of 1 is never read.
			if (loginStatus)userBehaviorStatus = 1;//登陆过
			else userBehaviorStatus = 0;//未登录过
			//第一种情况 付费学员
			if (studentSize > 0)XGPushManager.setTag(this, "fuFeiXueYuan");
			//第二种情况注册学员
			if (userBehaviorStatus > 0)XGPushManager.setTag(this, "zhuCeXueYuan");
			//第三种情况 试听学员
			if ((studentSize == 0) && (userBehaviorStatus > 0)) XGPushManager.setTag(this, "shiTingXueYuan");
		}
	}

}
