/*
 * Asks the server again for a find-password code for the activity's phone number, off the UI
 * thread, through the same findPassWord call used for the first request.
 */
package com.jalvolia.kuaijibo.ui.user;

import com.jalvolia.kuaijibo.network.AccountApi;

import app.net.NoNetworkException;

//找回密码界面重新发送验证码
class ResendCodeRunnable implements Runnable {

    final VerificationCodeByFindBackPWClickListener owner;

    ResendCodeRunnable(VerificationCodeByFindBackPWClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            AccountApi.findPassWord(owner.activity, owner.activity.phoneNumber, new ResendCodeCallback(this));
        } catch (NoNetworkException e) {
            e.printStackTrace();
            new ResendCodeCallback(this).onError(-7);
        }

    }

}
