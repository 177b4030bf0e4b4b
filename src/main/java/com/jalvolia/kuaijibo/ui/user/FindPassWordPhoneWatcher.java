/*
 * Revalidates the find-password phone field on every edit. It re-enables the send control and sets
 * the activity's phoneValid flag, with a toast when an 11-character entry is rejected. It also
 * shows the clear control only while the trimmed text is non-empty.
 */
package com.jalvolia.kuaijibo.ui.user;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import com.jalvolia.kuaijibo.R;
import com.jalvolia.kuaijibo.util.PhoneUtils;

//找回密码界面手机号验证监听
class FindPassWordPhoneWatcher implements TextWatcher {
    final FindPassWordActivity activity;

    FindPassWordPhoneWatcher(FindPassWordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // This undoes the disable done when send is clicked, so any edit allows another attempt.
        activity.sentRegistrationLayout.setEnabled(true);
        // 判断输入手机号码的格式
        if (s.length() == 11) {
            String mobile = activity.mobileNumEdit.getText().toString().trim();
            activity.phoneValid = PhoneUtils.isMobileNO(mobile);
            if (!activity.phoneValid) {
                String message = activity.getResources().getString(R.string.user_sign_on_alter_wrong_mobile_num_message);
                Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
            }
        } else {
            activity.phoneValid = false;
        }
        // 输入非空时出现删除键
        if (activity.mobileNumEdit.getText().toString().trim().length() > 0) {
            activity.findPassLayout.setVisibility(View.VISIBLE);
        } else {
            activity.findPassLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
