/*
 * Shows the password-recovery screen. onCreate binds the layout's clickable views to one shared
 * FindPassWordClickListener and the phone field to FindPassWordPhoneWatcher. Both helpers are
 * built with this activity, so they can reach its package-private fields. The screen also sets up
 * crash reporting and reports page statistics on resume and pause. mobileNumHint picks which
 * prompt text to show for a phone entry.
 */
package com.jalvolia.kuaijibo.ui.user;

import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.stat.StatService;
import com.jalvolia.kuaijibo.R;
import com.jalvolia.kuaijibo.ui.BaseActivity;

public class FindPassWordActivity extends BaseActivity {
	  EditText mobileNumEdit;
	  LinearLayout sentRegistrationLayout;
      boolean phoneValid = false;
      LinearLayout findPassLayout;
      /**
       * Both helpers are created when the activity object is constructed, before onCreate assigns
       * any view field. They must not touch views until a click or text change arrives.
       */
      View.OnClickListener clickListener = new FindPassWordClickListener(this);
      TextWatcher textWatcher = new FindPassWordPhoneWatcher(this);
      private LinearLayout linFindPassword;

      @Override
      public void onCreate(Bundle savedInstanceState) {
          super.onCreate(savedInstanceState);
          setContentView(R.layout.activity_find_pass_word);

          sentRegistrationLayout = (LinearLayout) findViewById(R.id.tv_find_pw_sent_registration);
          findPassLayout = (LinearLayout) findViewById(R.id.find_pass);

          sentRegistrationLayout.setOnClickListener(clickListener);
          findPassLayout.setOnClickListener(clickListener);

          mobileNumEdit = (EditText) findViewById(R.id.et_singn_in_find_pw_mobile_num);
          mobileNumEdit.addTextChangedListener(textWatcher);

          ((ImageView) findViewById(R.id.iv_find_pass_word_back)).setOnClickListener(clickListener);
          ((TextView) findViewById(R.id.iv_find_pass_word_back_text)).setOnClickListener(clickListener);
          sentRegistrationLayout.setOnClickListener(clickListener);
          linFindPassword = (LinearLayout) findViewById(R.id.lin_findpasswordactivity);

          linFindPassword.setOnClickListener(clickListener);
          initBugly();
      }

      /**
       * Configures crash reporting with a channel, a version and a 10000 ms report delay, and
       * starts it with debug mode off. It then tags reports from this screen with scene 3135; each
       * sign-in screen uses a different value.
       */
      public void initBugly(){
          CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(this.getApplicationContext());
          strategy.setAppChannel("百里奚");
          strategy.setAppVersion("1.2.1");
          strategy.setAppReportDelay(10000);
          CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false, strategy);
          CrashReport.setUserSceneTag(FindPassWordActivity.this, 3135);
      }

      public void onClick(View v) {

      }

      /**
       * View lookup and listener setup happen inline in onCreate, so these required overrides stay
       * empty.
       */
      @Override
      protected void findViewById() {

      }

      @Override
      protected void initListeners() {

      }
      /**
       * StatService.onResume and onPause are reported in pairs so that time on this page can be
       * measured.
       */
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

      final String mobileNumHint(String mobileNum) {
          String inputPrompt = getResources().getString(R.string.user_sign_on_input_mobile_num_string);
          String wrongNumberMessage = getResources().getString(R.string.user_sign_on_alter_wrong_mobile_num_message);
          // The non-short-circuit | evaluates every test. An empty entry, or one equal to the
          // prompt text, gives the prompt back: "" returns the prompt, while "138" returns the
          // wrong-number message.
          if ((mobileNum == null) | mobileNum.equals(inputPrompt) | mobileNum.equals("") | mobileNum.length() == 0) {
              return inputPrompt;
          } else {
              return wrongNumberMessage;
          }
      }
}
