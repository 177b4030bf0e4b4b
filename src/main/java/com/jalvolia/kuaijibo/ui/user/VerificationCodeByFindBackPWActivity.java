/*
 * Shows the find-password SMS-code screen. It reads the phone number from the starting intent and
 * shares one click listener across the back controls, the countdown button and the background. It
 * shares one FindBackCodeWatcher across the four code boxes, which builds enteredCode and moves on
 * once four digits are in. Delete in an empty box moves focus back a box, and creation, resume and
 * pause are reported to the analytics library.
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
 * 找回密码——短信验证码界面
 */
public class VerificationCodeByFindBackPWActivity extends BaseActivity {

    String phoneNumber;         //手机号
    TimeButton timeButton;      //倒计时
    /**
     * Ids in entry order, index 0 to 3. FindBackCodeWatcher builds the code and moves focus
     * forward in this order, and onKeyDown moves focus back in it.
     */
    int[] codeIds;              //验证码输入框id
    /**
     * Kept so the click listener can hand it to the countdown button again when a code is resent.
     */
    Bundle savedState;          //保存instanceState
    /**
     * Starts empty, so the watcher's four-digit check cannot pass until the boxes hold four
     * digits.
     */
    String enteredCode = "";
    private LinearLayout linearLayout;

    View.OnClickListener clickListener = new VerificationCodeByFindBackPWClickListener(this);
    TextWatcher textWatcher = new FindBackCodeWatcher(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verification_code_find_back);

        Bundle bundle = this.getIntent().getExtras();//获得传递手机号
        // The starting intent must carry extras; getExtras returns null when there are none.
        // ResendCodeRunnable later reads phoneNumber from this field.
        phoneNumber = bundle.getString("log_out_phone_number");
        codeIds = new int[4];
        codeIds[0] = R.id.dt_one_verification_find_back;
        codeIds[1] = R.id.dt_two_verification_find_back;
        codeIds[2] = R.id.dt_three_verification_find_back;
        codeIds[3] = R.id.dt_four_verification_find_back;

        EditText one = (EditText) findViewById(R.id.dt_one_verification_find_back);
        EditText two = (EditText) findViewById(R.id.dt_two_verification_find_back);
        EditText three = (EditText) findViewById(R.id.dt_three_verification_find_back);
        EditText four = (EditText) findViewById(R.id.dt_four_verification_find_back);

        one.addTextChangedListener(textWatcher);
        two.addTextChangedListener(textWatcher);
        three.addTextChangedListener(textWatcher);
        four.addTextChangedListener(textWatcher);

        //返回button
        ImageView iv = (ImageView) this.findViewById(R.id.iv_find_pass_word_back);
        iv.setOnClickListener(clickListener);

        TextView tv = (TextView) this.findViewById(R.id.iv_find_pass_word_back_text);
        tv.setOnClickListener(clickListener);
        timeButton = (TimeButton) this.findViewById(R.id.tv_find_back_code_time_remind);
        timeButton.setOnClickListener(clickListener);
        // The countdown starts from the saved state. Its clicks go to
        // VerificationCodeByFindBackPWClickListener, which handles the resend.
        timeButton.onCreate(savedInstanceState);
        timeButton.setOnClickListener(clickListener);

        linearLayout = (LinearLayout) findViewById(R.id.verificationcodebyfind);
        linearLayout.setOnClickListener(clickListener);

        //腾讯统计
        //开启自动捕获异常
        StatConfig.setAutoExceptionCaught(true);
        StatService.trackCustomEvent(this, "onCreate", "");

    }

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
        // delete in the empty box at index 3 focuses index 2. The first-box test keeps i - 1 from
        // going below zero.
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
    protected void onResume() {
        // The paired resume and pause calls let the analytics library track time on this screen.
        super.onResume();
        StatService.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
    }
}
