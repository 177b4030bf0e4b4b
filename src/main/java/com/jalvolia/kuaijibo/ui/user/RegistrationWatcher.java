/*
 * A second watcher on the registration phone field. On each edit it re-enables the send control
 * that RegistrationClickListener disables, and it shows the delete control only while the trimmed
 * number is non-empty.
 */
package com.jalvolia.kuaijibo.ui.user;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

//手机号删除按钮监听
class RegistrationWatcher implements TextWatcher {
    final RegistrationActivity activity;

    RegistrationWatcher(RegistrationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // Runs on every edit, so changing the number again always allows another send.
        activity.sentNumLayout.setEnabled(true);
        // 输入非空时出现删除键
        if (activity.mobileNumEdit.getText().toString().trim().length() > 0) {
            activity.deleteNumberLayout.setVisibility(View.VISIBLE);
        } else {
            activity.deleteNumberLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
