/*
 * Shows the registration SMS-code screen. It reads the phone number from the starting intent and
 * wires one click listener to the countdown button, the back controls and the background, and one
 * text watcher to all four code boxes. It moves focus back a box when delete is pressed in an
 * empty box, and reports screen creation, resume and pause to the analytics library.
 */
package com.jalvolia.kuaijibo.ui.user;

import android.os.Bundle;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.stat.StatConfig;
import com.tencent.stat.StatService;
import com.jalvolia.kuaijibo.R;
import com.jalvolia.kuaijibo.customview.TimeButton;
import com.jalvolia.kuaijibo.ui.BaseActivity;

/**
 * 短信验证码注册界面
 */
public class VerificationCodeActivity extends BaseActivity {

    String phoneNumber;       //手机号
    TimeButton timeButton;    //倒计时
    /**
     * Ids in entry order: index 0 is the first box and index 3 the last, which onKeyDown relies on
     * when moving focus back.
     */
    int[] codeIds;        //验证码输入框id
    Bundle savedState;    //保存instanceState
    String enteredCode = "null";//要填写的验证码

    /**
     * Both objects are created during construction, before onCreate sets the layout. One listener
     * and one watcher are shared by every view they are attached to.
     */
    View.OnClickListener clickListener = new VerificationClickListener(this);
    TextWatcher textWatcher = new VerificationCodeTextWatcher(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verification_code_registration);
        Bundle bundle = this.getIntent().getExtras();//获得传递手机号
        // The starting intent must carry extras. getExtras returns null when there are none, and
        // this line would then throw.
        phoneNumber = bundle.getString("log_out_phone_number");
        timeButton = (TimeButton) this.findViewById(R.id.tv_verification_code_time_remind);
        // The countdown receives the saved state here and is stopped in onDestroy. savedState
        // keeps the same bundle on the activity.
        timeButton.onCreate(savedInstanceState);
        timeButton.setOnClickListener(clickListener);
        savedState = savedInstanceState;

        codeIds = new int[4];
        codeIds[0] = R.id.dt_one_verification;
        codeIds[1] = R.id.dt_two_verification;
        codeIds[2] = R.id.dt_three_verification;
        codeIds[3] = R.id.dt_four_verification;

        EditText one = (EditText) findViewById(R.id.dt_one_verification);
        EditText two = (EditText) findViewById(R.id.dt_two_verification);
        EditText three = (EditText) findViewById(R.id.dt_three_verification);
        EditText four = (EditText) findViewById(R.id.dt_four_verification);

        // All four boxes share one watcher, so it cannot tell from its arguments which box
        // changed.
        one.addTextChangedListener(textWatcher);
        two.addTextChangedListener(textWatcher);
        three.addTextChangedListener(textWatcher);
        four.addTextChangedListener(textWatcher);

        ImageView imageView = (ImageView) this.findViewById(R.id.iv_sign_on_back);
        imageView.setOnClickListener(clickListener);
        TextView tv = (TextView) this.findViewById(R.id.iv_sign_on_back_text);
        tv.setOnClickListener(clickListener);

        LinearLayout registration = (LinearLayout) findViewById(R.id.lin_verfication);
        registration.setOnClickListener(clickListener);

        //腾讯统计
        //开启自动捕获异常
        StatConfig.setAutoExceptionCaught(true);
        StatService.trackCustomEvent(this, "onCreate", "");


    }

    /**
     * These base-class hooks are left empty; all view lookup and wiring happens in onCreate.
     */
    @Override
    protected void findViewById() {

    }

    @Override
    protected void initViews() {

    }

    public void onClick(View v) {

    }

    //删除键回退到上一个输入框
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Delete in an empty box other than the first moves focus back one box; for example,
        // delete in the empty box at index 2 focuses index 1. The first-box test keeps i - 1 from
        // going below zero, and the key event still goes on to super afterwards.
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            int focusedId = getCurrentFocus().getId();
            if (focusedId != codeIds[0] && (((EditText) findViewById(focusedId)).getText().toString().equals("")
                    || ((EditText) findViewById(focusedId)).getText().toString() == null)) {
                for (int i = 0; i < codeIds.length; i++) {
                    if (focusedId == codeIds[i]) {
                        findViewById(codeIds[i - 1]).requestFocus();
                    }
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown before the activity is torn down.
        timeButton.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The paired resume and pause calls let the analytics library track time on this screen.
        StatService.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
    }
}
