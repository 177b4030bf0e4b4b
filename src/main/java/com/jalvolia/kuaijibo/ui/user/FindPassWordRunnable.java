/*
 * Sends the find-password request for one phone number off the UI thread. The FindPassWordCallback
 * it passes holds this task, through which it reaches the activity and the number.
 */
package com.jalvolia.kuaijibo.ui.user;

import com.jalvolia.kuaijibo.network.AccountApi;

//找回密码手机号验证
class FindPassWordRunnable implements Runnable {

    final FindPassWordClickListener owner;
    final String phoneNumber;

    FindPassWordRunnable(FindPassWordClickListener owner, String phoneNumber) {
        this.owner = owner;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public void run() {
        try {
            AccountApi.findPassWord(owner.activity, phoneNumber, new FindPassWordCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
            new FindPassWordCallback(this).onError(-7);
        }
    }
}
