/*
 * Shows the registration screen for entering a phone number, and also serves as the ShareSDK
 * platform-action listener and message callback. onCreate starts ShareSDK before setting the
 * layout and onDestroy stops it, so the SDK lives as long as the screen. Platform callbacks turn
 * results into numbered messages that go through UIHandler to handleMessage, which shows a toast
 * for each code. Clicks go to a shared RegistrationClickListener, and the phone field has two
 * watchers.
 */
package com.jalvolia.kuaijibo.ui.user;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.framework.utils.UIHandler;

import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.stat.StatService;
import com.jalvolia.kuaijibo.R;
import com.jalvolia.kuaijibo.ui.BaseActivity;

import java.util.HashMap;

public class RegistrationActivity extends BaseActivity implements Handler.Callback, View.OnClickListener, PlatformActionListener {
      EditText mobileNumEdit;
      LinearLayout sentNumLayout;
      String mobileNum;
      LinearLayout deleteNumberLayout;
      /**
       * Starts false and is not changed in this class; any update comes from the same-package
       * helpers that hold this activity.
       */
      boolean phoneValid = false;

      View.OnClickListener clickListener = new RegistrationClickListener(this);
      TextWatcher textWatcher = new RegistrationPhoneWatcher(this);

      @Override
      public void onCreate(Bundle savedInstanceState) {
          super.onCreate(savedInstanceState);
          ShareSDK.initSDK(this);
          setContentView(R.layout.activity_registration);
          mobileNumEdit = (EditText) findViewById(R.id.et_registration_mobile_num);
          sentNumLayout = (LinearLayout) findViewById(R.id.tv_registration_sent_num);

          ((ImageView) findViewById(R.id.iv_sign_on_back)).setOnClickListener(clickListener); //返回
          ((TextView) findViewById(R.id.iv_sign_on_back_text)).setOnClickListener(clickListener); //返回文字
          ((TextView) findViewById(R.id.tv_registration_go_login)).setOnClickListener(clickListener); //文字去登录
          deleteNumberLayout = (LinearLayout) findViewById(R.id.iv_reg_delete_number);
          deleteNumberLayout.setOnClickListener(clickListener); //点击删除
          initBugly();
          // Two watchers are attached to the same field. Android calls them in the order they were
          // added, so this one runs before textWatcher on every edit.
          final TextWatcher deleteButtonWatcher = new RegistrationWatcher(this);
          mobileNumEdit.addTextChangedListener(deleteButtonWatcher);
          findViewById(R.id.lin_refistration).setOnClickListener(clickListener);
          sentNumLayout.setOnClickListener(clickListener);
          mobileNumEdit.addTextChangedListener(textWatcher);
      }

      /**
       * Same crash-report setup as the other screens, except that reports here carry scene tag
       * 3134.
       */
      public void initBugly(){
          CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(this.getApplicationContext());
          strategy.setAppChannel("百里奚");
          strategy.setAppVersion("1.2.1");
          strategy.setAppReportDelay(10000);
          CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false, strategy);
          CrashReport.setUserSceneTag(RegistrationActivity.this, 3134);
      }
      @Override
      protected void onResume() {
          super.onResume();
          StatService.onResume(this);
      }

      @Override
      protected void onPause() {
          super.onPause();
          StatService.onPause(this);
      }

      @Override
      public void onClick(View v) {

      }

      /**
       * Returns the wrong-number message only when the entry is non-empty and differs from the
       * prompt text; otherwise it returns the prompt. For example, "" gives the prompt and "12"
       * gives the error text.
       */
      final String mobileNumHint(String mobileNum) {
          String inputPrompt = getResources().getString(R.string.user_sign_on_input_mobile_num_string);
          String wrongNumberMessage = getResources().getString(R.string.user_sign_on_alter_wrong_mobile_num_message);
          if ((!mobileNum.equals(inputPrompt)) && (mobileNum != null) && (!mobileNum.equals("")) && (mobileNum.length() != 0)) {
              return wrongNumberMessage;
          } else {
              return inputPrompt;
          }
      }

      @Override
      protected void findViewById() {

      }

      @Override
      protected void initListeners() {

      }

      @Override
      public void onCancel(Platform platform, int action) {
          // Only action code 8 raises a toast; cancellations of other actions are ignored.
          if (action == 8) {
              UIHandler.sendEmptyMessage(3, this);
          }
      }

      @Override
      public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
          // For action 8 the user sees code 5 (authorisation complete), then code 2, which formats
          // the logining string with the platform name.
          if (action == 8) {
              UIHandler.sendEmptyMessage(5, this);
              sendLoginMessage(platform.getName(), platform.getDb().getUserId(), res);
          }
          // These prints run for every action, not only for 8.
          System.out.println("------User Name ---------" + platform.getDb().getUserName());
          System.out.println("------User ID ---------" + platform.getDb().getUserId());
      }

      @Override
      public void onError(Platform platform, int action, Throwable t) {
          // For action 8 this first message carries no object, so case 4 in handleMessage shows
          // nothing for it. The toast comes from the second message below, which carries the
          // throwable.
          if (action == 8) {
              UIHandler.sendEmptyMessage(4, this);
          }
          t.printStackTrace();
          Message msg = new Message();
          msg.what = 4;
          msg.obj = t;
          UIHandler.sendMessage(msg, this);
      }

      /**
       * 登录成功后的操作<br>
       * 此处是使用Handler提示正在登录
       */
      private void sendLoginMessage(String plat, String userID, HashMap<String, Object> res) {
          // Only the platform name is forwarded, as msg.obj, to fill the logining string; userID
          // and res are not sent.
          Message msgLogin = new Message();
          msgLogin.what = 2;
          msgLogin.obj = plat;
          UIHandler.sendMessage(msgLogin, this);
      }

      @Override
      protected void onDestroy() {
          // Stops ShareSDK before the superclass teardown, balancing initSDK in onCreate.
          ShareSDK.stopSDK(this);
          super.onDestroy();
      }

      @Override
      public boolean handleMessage(Message msg) {
          switch (msg.what) {
              case 1: {
                  Toast.makeText(this, R.string.userid_found, Toast.LENGTH_SHORT).show();
              }
              break;
              case 2: { // 正在登录
                  Toast.makeText(this, getString(R.string.logining, msg.obj), Toast.LENGTH_SHORT).show();
              }
              break;
              case 3: { // 取消授权
                  Toast.makeText(this, R.string.auth_cancel, Toast.LENGTH_SHORT).show();
              }
              break;
              case 4: { // 授权失败
                  if (msg.obj != null) {
                      // The error kind is told apart by the throwable's simple class name. Any
                      // class whose simple name is not one of these three falls to the generic
                      // auth_error toast.
                      String str = msg.obj.getClass().getSimpleName();
                      if ("WechatClientNotExistException".equals(str) || "WechatTimelineNotSupportedException".equals(str) || "WechatFavoriteNotSupportedException".equals(str)) {
                          Toast.makeText(this, "请检查您的网络或者查看是否安装了微信客户端", Toast.LENGTH_SHORT).show();
                      } else {
                          Toast.makeText(this, R.string.auth_error, Toast.LENGTH_SHORT).show();
                      }
                  }
              }
              break;
              case 5: { // 授权完成
                  Toast.makeText(this, R.string.auth_complete, Toast.LENGTH_SHORT).show();
              }
              break;

          }
          // Returning false lets the Handler also run its own handleMessage after this callback.
          return false;
      }
}
