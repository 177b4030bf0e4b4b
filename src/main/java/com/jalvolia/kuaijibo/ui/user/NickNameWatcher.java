/*
 * Shows the nickname screen's clear control while the trimmed nickname is non-empty and hides it
 * otherwise, rechecking on every edit.
 */
package com.jalvolia.kuaijibo.ui.user;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

//昵称输入监听
class NickNameWatcher implements TextWatcher {
    final SetNickNameActivity activity;

    NickNameWatcher(SetNickNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // 输入非空时出现删除键
        if (activity.nickNameEdit.getText().toString().trim().length() > 0) {
            activity.zhuceNickLayout.setVisibility(View.VISIBLE);
        } else {
            activity.zhuceNickLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
