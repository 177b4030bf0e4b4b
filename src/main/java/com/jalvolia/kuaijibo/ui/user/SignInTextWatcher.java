/*
 * Text watcher for the sign-in fields that resets the login button on every edit and validates the
 * phone number when the changed text is exactly 11 characters. It also shows or hides each field's
 * delete control depending on whether that field is empty after trimming.
 */
package com.jalvolia.kuaijibo.ui.user;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import com.jalvolia.kuaijibo.R;
import com.jalvolia.kuaijibo.util.PhoneUtils;

class SignInTextWatcher implements TextWatcher
{
    final SignInActivity activity;

    SignInTextWatcher(SignInActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
        // Any edit clears a disabled state or a logging-in label left by SignInClickListener, so
        // the user can submit again.
        SignInActivity.btn.setEnabled(true);
        //用户重新输入时，btn从提示文字改回原文字
        SignInActivity.btn.setText("登  陆");
        String userNmuber = activity.mobileNumEdit.getText().toString().trim();
        String passWord = activity.passwordEdit.getText().toString().trim();

            // phoneValid is recomputed only at exactly 11 characters; at other lengths it keeps
            // its last value, which SignInClickListener reads on submit, and a failed check also
            // toasts at once.
            if (s.length() == 11)
            {
                /**用户输入手机号后，进行检测 是否是合格的手机号*/
                String mobileNum = activity.mobileNumEdit.getText().toString().trim();
                activity.phoneValid = PhoneUtils.isMobileNO(mobileNum);//是返回true 否返回false

                if (!activity.phoneValid)
                {
                    //弹吐司
                    String notice = activity.getResources().getString(R.string.user_sign_on_alter_wrong_mobile_num_message);
                    Toast.makeText(activity, notice, Toast.LENGTH_LONG).show();
                }
            }

            // Trimmed length is used, so a field holding only spaces keeps its delete control
            // hidden.
            if (userNmuber.length() > 0)
            {
                activity.accountDeleteLayout.setVisibility(View.VISIBLE);
            } else
                {
                activity.accountDeleteLayout.setVisibility(View.GONE);
            }

            if (passWord.length() > 0)
            {
                activity.passwordDeleteLayout.setVisibility(View.VISIBLE);
            } else
                {
                activity.passwordDeleteLayout.setVisibility(View.GONE);
            }

    }

    @Override
    public void afterTextChanged(Editable s)
    {

    }
}
