/*
 * Click listener for the verification-code screen. The back arrow and back text both go back, the
 * layout background hides the keyboard, and the resend label restarts the countdown and sends a
 * new code on a worker thread through SendCodeTask.
 */
package com.jalvolia.kuaijibo.ui.user;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.jalvolia.kuaijibo.R;

class VerificationClickListener implements View.OnClickListener
{
    final VerificationCodeActivity activity;

    VerificationClickListener(VerificationCodeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.iv_sign_on_back:
                activity.onBackPressed();
                break;
            case R.id.iv_sign_on_back_text:
                activity.onBackPressed();
                break;
            case R.id.lin_verfication:
                //将键盘隐藏
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                break;
            case R.id.tv_verification_code_time_remind:
                //重新发送验证码
                if (activity.timeButton.isSentMessage())
                {
                    // Resend happens only when timeButton reports a message already sent; the
                    // countdown restarts from the saved state before the request thread starts.
                    activity.timeButton.onCreate(activity.savedState);
                    new Thread(new SendCodeTask(this)).start();
                }
                break;
            default:
                break;
        }
    }

}
