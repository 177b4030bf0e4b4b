/*
 * Tabbed home screen that hosts four child activities in a TabHost and switches between them
 * through a RadioGroup listener. onCreate registers with AppManager, reads a payment-done extra,
 * turns on Tencent MTA crash capture, then builds views before tabs, because initTabs attaches the
 * listener to the radio group. Back is handled as press-twice-to-exit, using a static flag and a
 * 2000 ms timer task. On resume, a static request flag set elsewhere can move the screen to the
 * classroom tab when the payment flag is "3".
 */
package com.jalvolia.kuaijibo.ui.home;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.RadioGroup;
import android.widget.TabHost;
import android.widget.Toast;

import com.tencent.stat.StatConfig;
import com.tencent.stat.StatService;
import com.jalvolia.kuaijibo.R;
import com.jalvolia.kuaijibo.ui.AppManager;

import java.util.Timer;

public class HomeActivity extends TabActivity{
	private RadioGroup tabRadioGroup;
	TabHost tabHost;
	/**
	 * Static, so its value is shared by every HomeActivity instance and outlives any single one
	 * while the process runs.
	 */
	static Boolean backPressed = false;
	public static final String TAB_INDEX  		   =  "INDEX_ACTIVITY";  			 //首页
	public static final String TAB_XUANGOU         = "XUANGOU_ACTIVITY";           //选购
	public static final String TAB_JIAOSHI  	   =  "JIAOSHI_ACTIVITY";   		 //教室
	public static final String TAB_ZHANGHU         = "ZHANGHU_ACTIVITY";           //账户
	public static final String TAB_CLASSMATES  	   =  "CLASSMATES_ACTIVITY";          //同学
	/**
	 * Public and static so other screens can set it before this one resumes; onResume reads it and
	 * clears it once.
	 */
	public static Boolean  openOrderRequest = false;
	private String  payDoneFlag;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppManager.getInstance().addActivity(this);
		setContentView(R.layout.activity_home);
		// Null when the launching intent has no such extra; a non-String value stored under this
		// key would throw ClassCastException on the cast.
		payDoneFlag=(String) getIntent().getSerializableExtra("zhifuwancheng");
		//自动捕捉crash
		StatConfig.setAutoExceptionCaught(true);
		StatService.trackCustomEvent(this, "onCreate", "");
		// Order matters: initTabs calls a method on tabRadioGroup, which initViews assigns.
		initViews();
		initTabs();
	}
	/**
	 * 初始化控件
	 */
	private void initViews(){
		tabRadioGroup = (RadioGroup) this.findViewById(R.id.home_radio_group);
	}
	
	private void initTabs(){
		tabHost = this.getTabHost();
		Intent intent_index = new Intent(this, IndexActivity.class);
		Intent intent_xuangou = new Intent(this, XuanGouActivity.class);
		Intent intent_jiaoshi = new Intent(this, JiaoShiActivity.class);
		Intent intent_zhanghu = new Intent(this, ZhangHuActivity.class);
		// Each tag is also used as the tab's indicator label, and setCurrentTabByTag and onResume
		// select tabs by these same strings.
		tabHost.addTab(tabHost.newTabSpec(TAB_INDEX).setIndicator(TAB_INDEX).setContent(intent_index));
		tabHost.addTab(tabHost.newTabSpec(TAB_XUANGOU).setIndicator(TAB_XUANGOU).setContent(intent_xuangou));
		tabHost.addTab(tabHost.newTabSpec(TAB_JIAOSHI).setIndicator(TAB_JIAOSHI).setContent(intent_jiaoshi));
		tabHost.addTab(tabHost.newTabSpec(TAB_ZHANGHU).setIndicator(TAB_ZHANGHU).setContent(intent_zhanghu));
		tabHost.setCurrentTabByTag(TAB_INDEX);
		tabRadioGroup.setOnCheckedChangeListener(new TabCheckListener(this));	
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only back is consumed here; every other key goes on to the default handling.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			handleBackPress();
			return true;
		};
		return super.onKeyDown(keyCode, event);
	};

    //模拟双击退出功能处理
     private void handleBackPress() {
		if(!backPressed) {
			backPressed = true;
			Toast.makeText(HomeActivity.this, "再按一次退出程序",
					Toast.LENGTH_SHORT).show();
			Timer timer = new Timer();
			// A new Timer is started on each first press; its task runs on the timer's thread 2000
			// ms later.
			timer.schedule(new ExitTimerTask(this), 2000);
		} else {
			// A second press while the flag is still true finishes this activity and then ends the
			// whole process.
			this.finish();
			System.exit(0);
		}
	}
	
	//重新设置当前选项卡
	protected void onResume() {
		super.onResume();
		if(openOrderRequest){
			// Null is checked first, so a missing extra never throws; only the exact string "3"
			// switches to the classroom tab and checks its radio button.
			if(payDoneFlag!=null && payDoneFlag.equals("3")){
				tabHost.setCurrentTabByTag(TAB_JIAOSHI);
				tabRadioGroup.check(R.id.home_tab_jiaoshi);
			}
			// Cleared whether or not the tab switched, so later resumes do nothing until another
			// screen sets the flag again.
			openOrderRequest = false;
		}
		 StatService.onResume(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	    StatService.onPause(this);
	}
}
