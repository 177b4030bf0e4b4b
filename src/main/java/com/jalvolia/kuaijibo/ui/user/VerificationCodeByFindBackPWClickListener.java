/*
 * Dispatches clicks on the find-password code screen by view id. The back controls go back, and
 * tapping the background hides the keyboard. Tapping the countdown button resends the code on a
 * new thread.
 */
package com.jalvolia.kuaijibo.ui.user;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.jalvolia.kuaijibo.R;

//找回密码界面发送验证码点击事件
class VerificationCodeByFindBackPWClickListener implements View.OnClickListener {

    final VerificationCodeByFindBackPWActivity activity;

    VerificationCodeByFindBackPWClickListener( VerificationCodeByFindBackPWActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_find_pass_word_back:
                activity.onBackPressed();
                break;
            case R.id.iv_find_pass_word_back_text:
                activity.onBackPressed();
                break;

            case R.id.verificationcodebyfind:
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                break;
            case R.id.tv_find_back_code_time_remind:
                // Resends only while isSentMessage is true. The countdown is re-initialised with
                // the activity's saved state before the ResendCodeRunnable thread starts.
                if(activity.timeButton.isSentMessage()){
                    activity.timeButton.onCreate(activity.savedState);
                    new Thread(new ResendCodeRunnable(this)).start();
                }
        }
    }
}
