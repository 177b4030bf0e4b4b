/*
 * Sends the registration SMS request for the activity's mobileNum off the UI thread, with a
 * RegistrationSendCodeCallback that holds this task.
 */
package com.jalvolia.kuaijibo.ui.user;

import com.jalvolia.kuaijibo.network.AccountApi;

import app.net.NoNetworkException;

//注册界面向服务器发送注册短信任务
class RegistrationSendCodeRunnable implements Runnable {
    final RegistrationClickListener owner;

    RegistrationSendCodeRunnable(RegistrationClickListener owner) {
        this.owner = owner;
    }


    @Override
    public void run() {
        try {
            AccountApi.sentMobilleNum(owner.activity, owner.activity.mobileNum, new RegistrationSendCodeCallback(this));
        } catch (NoNetworkException e) {
            e.printStackTrace();
            new RegistrationSendCodeCallback(this).onError(-7);
        }
    }
}
