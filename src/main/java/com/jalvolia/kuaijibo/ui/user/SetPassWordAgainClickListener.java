/*
 * Single click listener for the reset-password screen that dispatches on the tapped view's id. The
 * finish button reads the new password into the activity and starts ChangePasswordTask on a new
 * thread, which keeps the network call off the UI thread. Other ids hide the keyboard, toggle
 * password visibility or go back.
 */
package com.jalvolia.kuaijibo.ui.user;

import android.content.Context;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.jalvolia.kuaijibo.R;

class SetPassWordAgainClickListener implements View.OnClickListener
{
    final SetPassWordAgainActivity activity;

    SetPassWordAgainClickListener(SetPassWordAgainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.tv_find_back_pw_finished:
                // The password must be stored before the thread starts, because the task reads it
                // from the activity rather than receiving it as an argument.
                activity.password = activity.passwordEdit.getText().toString().trim();
                new Thread(new ChangePasswordTask(this)).start();
                break;
            case R.id.lin_setpassagain:
                //将键盘隐藏
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                break;
            case R.id.zhaohui_password:
                // passwordHidden true means the text is masked now, so the method switches to
                // plain text and the flag then flips to match the new state.
                if (activity.passwordHidden)
                {
                    activity.passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else
                {
                    activity.passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                activity.passwordHidden = !activity.passwordHidden;
                break;
            case R.id.iv_again_registration_back:
                activity.onBackPressed();
                break;
            case R.id.iv_again_registration_back_text:
                activity.onBackPressed();
                break;
            default:
                break;
        }
    }
}
