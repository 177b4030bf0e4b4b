/*
 * onCreate finds the password field and routes the back, clear, finish and background views to
 * clickListener. It then turns on statistics exception capture and logs a custom "onCreate" event.
 * onResume and onPause report time on this page.
 */
package com.jalvolia.kuaijibo.ui.user;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.stat.StatConfig;
import com.tencent.stat.StatService;
import com.jalvolia.kuaijibo.R;
import com.jalvolia.kuaijibo.ui.BaseActivity;

/**
 * First password-setting screen. All clicks, including finishing, go to SetPassWordClickListener.
 * The phone number comes from the intent extra "log_out_phone_number", the SMS code the user typed
 * from "log_out_code_number".
 */
public class SetPassWordActivity extends BaseActivity {
        EditText passwordEdit;
        String mobileNum;
        String messageCode;
        String password;
        /**
         * Starts true; the two encrypted fields start as empty strings rather than null, and
         * nothing in this class changes them.
         */
        boolean passwordHidden = true;
        String encryptedPhone = "";
        String encryptedPassword = "";
        /**
         * Created with this activity at construction, before passwordEdit is assigned in onCreate.
         */
        View.OnClickListener clickListener = new SetPassWordClickListener(this);

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_set_pass_word);
            mobileNum = getIntent().getExtras().getString("log_out_phone_number");
            messageCode = getIntent().getExtras().getString("log_out_code_number");
            passwordEdit = (EditText) findViewById(R.id.et_set_pass_word);

            ((ImageView) findViewById(R.id.iv_registration_back)).setOnClickListener(clickListener);//返回
            ((TextView) findViewById(R.id.iv_registration_back_text)).setOnClickListener(clickListener);//返回文字
            ((ImageView) findViewById(R.id.zhuce_password)).setOnClickListener(clickListener);//清空密码输入框
            ((TextView) findViewById(R.id.tv_registration_finished)).setOnClickListener(clickListener);//设置完成点击
            ((LinearLayout) findViewById(R.id.lin_setword)).setOnClickListener(clickListener);
            // Turns on automatic exception capture by the statistics library, then records a
            // custom event with id "onCreate" and an empty argument.
            StatConfig.setAutoExceptionCaught(true);
            StatService.trackCustomEvent(this,"onCreate", "");
        }

        public void onClick(View v) {

        }

        /**
         * Setup is done inline in onCreate, so these overrides are empty.
         */
        @Override
        protected void findViewById() {

        }

        @Override
        protected void initListeners() {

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

}
