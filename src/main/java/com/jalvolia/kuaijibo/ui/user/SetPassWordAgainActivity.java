/*
 * Backs the second password screen. onCreate reads the phone number and code from the intent,
 * finds the password field and hands every clickable view to one SetPassWordAgainClickListener.
 * Like the first password screen, it enables statistics exception capture, logs a custom
 * "onCreate" event, and reports page time on resume and pause.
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

public class SetPassWordAgainActivity extends BaseActivity {
    EditText passwordEdit;
    String mobileNum;
    String messageCode;
    String password;
    /**
     * passwordHidden starts true and both encrypted strings start empty; this class never changes
     * them.
     */
    boolean passwordHidden = true;
    String encryptedPhone = "";
    String encryptedPassword = "";

    View.OnClickListener clickListener = new SetPassWordAgainClickListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_pass_word_again);
        mobileNum = getIntent().getExtras().getString("log_out_phone_number");
        // The code key differs from the first password screen, which reads "log_out_code_number".
        messageCode = getIntent().getExtras().getString("find_back_code_number");
        passwordEdit = (EditText) findViewById(R.id.et_set_pass_word);
        ((ImageView) findViewById(R.id.iv_again_registration_back)).setOnClickListener(clickListener);//返回
        ((TextView) findViewById(R.id.iv_again_registration_back_text)).setOnClickListener(clickListener);//文字返回
        ((ImageView) findViewById(R.id.zhaohui_password)).setOnClickListener(clickListener);
        ((TextView) findViewById(R.id.tv_find_back_pw_finished)).setOnClickListener(clickListener);//完成
        ((LinearLayout) findViewById(R.id.lin_setpassagain)).setOnClickListener(clickListener);
        StatConfig.setAutoExceptionCaught(true);
        StatService.trackCustomEvent(this,"onCreate", "");
    }

    public void onClick(View v) {

    }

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
