/*
 * Keeps the registration activity's phoneValid flag in step with the phone field. The flag becomes
 * true only when the text is 11 characters and the trimmed number passes PhoneUtils.isMobileNO; a
 * rejected 11-character number also shows a toast.
 */
package com.jalvolia.kuaijibo.ui.user;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

import com.jalvolia.kuaijibo.R;
import com.jalvolia.kuaijibo.util.PhoneUtils;

//手机号验证监听
class RegistrationPhoneWatcher implements TextWatcher {
    final RegistrationActivity activity;

    RegistrationPhoneWatcher(RegistrationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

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
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
