/*
 * Dispatches clicks on the registration screen by view id. Tapping the background hides the
 * keyboard, both back controls go back, and one link opens the login screen. The delete control
 * clears the number, and the send control validates the number before starting
 * RegistrationSendCodeRunnable on a new thread.
 */
package com.jalvolia.kuaijibo.ui.user;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.jalvolia.kuaijibo.R;

//注册页面点击事件监听
class RegistrationClickListener implements View.OnClickListener {
    final RegistrationActivity activity;

    RegistrationClickListener(RegistrationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //隐藏键盘
            case R.id.lin_refistration:
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                break;
            //返回button
            case R.id.iv_sign_on_back:
                activity.onBackPressed();
                break;

            case R.id.iv_sign_on_back_text:
                activity.onBackPressed();
                break;

            //点击跳转到登录界面
            case R.id.tv_registration_go_login:
                // The login screen opens on top; the registration screen is not finished.
                Intent intent = new Intent(activity, SignInActivity.class);
                activity.startActivity(intent);
                break;

            //手机号码删除按钮
            case R.id.iv_reg_delete_number:
                activity.mobileNumEdit.setText("");
                break;
            //点击发送按钮，跳转至输入短信验证码界面
            case R.id.tv_registration_sent_num:
                // Disabled at once against repeat taps. RegistrationWatcher enables it again on
                // the next edit of the phone field.
                activity.sentNumLayout.setEnabled(false);
                // Stored on the activity because RegistrationSendCodeRunnable reads mobileNum from
                // there on its own thread.
                activity.mobileNum = activity.mobileNumEdit.getText().toString().trim();
                // phoneValid comes from RegistrationPhoneWatcher. No separate length check follows
                // here, so the flag alone decides whether the request is sent.
                if (!activity.phoneValid) {
                    String s = activity.mobileNumHint(activity.mobileNum);
                    Toast.makeText(activity, s, Toast.LENGTH_LONG).show();
                } else {
                    //点击发送按钮向服务器发送注册短信
                    new Thread(new RegistrationSendCodeRunnable(this)).start();
                }
                break;
        }

    }
}
