/*
 * Worker-thread body that asks the server to send a verification code to the activity's phone
 * number. When no network is available it reports code -7 through SendCodeCallback's error path,
 * which shows a toast.
 */
package com.jalvolia.kuaijibo.ui.user;

import com.jalvolia.kuaijibo.network.AccountApi;

import app.net.NoNetworkException;

class SendCodeTask implements Runnable
{
    final VerificationClickListener owner;

    SendCodeTask(VerificationClickListener owner)
    {
        this.owner = owner;
    }

    @Override
    public void run()
    {
        try
        {
            AccountApi.sentMobilleNum(owner.activity, owner.activity.phoneNumber, new SendCodeCallback(this));
        } catch (NoNetworkException e)
        {
            e.printStackTrace();
            new SendCodeCallback(this).onError(-7);
        }
    }


}
