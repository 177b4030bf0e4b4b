/*
 * Handles the nickname step. onCreate reads two strings from the intent extras, sets up crash
 * reporting, then wires the views. findViewById must run before initListeners, because it assigns
 * zhuceNickLayout, which initListeners uses. onClick clears the field, hides the keyboard, or on
 * finishing starts the login request with NickNameCallback. When no network is available, the same
 * callback's onError is used instead.
 */
package com.jalvolia.kuaijibo.ui.user;

import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.stat.StatService;
import com.jalvolia.kuaijibo.R;
import com.jalvolia.kuaijibo.network.AccountApi;
import com.jalvolia.kuaijibo.ui.BaseActivity;
import app.net.NoNetworkException;

/**
 * Final registration step: the user enters a nickname, then the mobile login is sent with the
 * encrypted phone number and password passed in the intent.
 */
public class SetNickNameActivity extends BaseActivity implements View.OnClickListener {
      EditText nickNameEdit;
      LinearLayout zhuceNickLayout;
      private String encryptedPhone;
      private String encryptedPassword;
      /**
       * Holds the text read on the last finish click; an empty value stops the request and shows a
       * toast.
       */
      String nickName;

      @Override
      protected void onCreate(Bundle savedInstanceState) {
          super.onCreate(savedInstanceState);
          setContentView(R.layout.activity_set_nick_name);
          // getExtras() must be non-null here, so this screen expects to be started with both keys
          // in its intent.
          encryptedPhone = getIntent().getExtras().getString("log_out_phone_number");
          encryptedPassword = getIntent().getExtras().getString("log_out_code_number");
          initBugly();
          findViewById(); //找到view
          initListeners();
      }



      /**
       * Scene tag 3136 marks crash reports from this screen.
       */
      public void initBugly(){
          CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(this.getApplicationContext());
          strategy.setAppChannel("百里奚");
          strategy.setAppVersion("1.2.1");
          strategy.setAppReportDelay(10000);
          CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false, strategy);
          CrashReport.setUserSceneTag(SetNickNameActivity.this, 3136);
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
      protected void findViewById() {
          LinearLayout finishedLayout = (LinearLayout) findViewById(R.id.tv_setnickname_finished);
          finishedLayout.setOnClickListener(this);
          ((LinearLayout) findViewById(R.id.lin_setnickname)).setOnClickListener(this);
          nickNameEdit = (EditText) findViewById(R.id.et_set_nick_name);
          zhuceNickLayout = (LinearLayout) findViewById(R.id.zhuce_nick);
          // A NickNameWatcher, given this activity, observes every edit of the nickname field.
          TextWatcher textWatcher = new NickNameWatcher(this);
          nickNameEdit.addTextChangedListener(textWatcher);
      }

      @Override
      protected void initListeners() {
          // The clear-nickname view uses this activity as its click listener, so its id is handled
          // in onClick.
          zhuceNickLayout.setOnClickListener(this);
      }

      @Override
      public void onClick(View v) {
          switch (v.getId()) {
              case R.id.zhuce_nick:
                  nickNameEdit.setText("");
                  break;
              case R.id.tv_setnickname_finished:
                  nickName = nickNameEdit.getText().toString();
                  // Only a zero-length entry is rejected; whitespace-only text such as " " has
                  // length 1 and is sent on.
                  if (nickName.length() > 0) {
                      try {
                          // The nickname itself is not passed in this call; only the phone number
                          // and password are sent, and NickNameCallback handles the result.
                          AccountApi.signMoblieLogin(this, encryptedPhone, encryptedPassword, new NickNameCallback(this));
                      } catch (NoNetworkException e) {
                          // Without a network the request is not sent; the user is told so.
                          e.printStackTrace();
                          new NickNameCallback(this).onError(-7);
                      }
                  } else {
                      Toast.makeText(this, "请输入昵称", Toast.LENGTH_SHORT).show();
                  }
                  break;
              case R.id.lin_setnickname:
                  InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                  // Uses the clicked view's window token with flags 0 to close the soft keyboard
                  // when the background is tapped.
                  inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                  break;

          }
      }
}
