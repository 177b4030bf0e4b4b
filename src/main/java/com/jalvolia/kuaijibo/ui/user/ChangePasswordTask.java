/*
 * Runs on the thread started by SetPassWordAgainClickListener. It encrypts the phone number and
 * new password, keeps both results on the activity, and sends them with the message code to the
 * password-change API. ChangePasswordCallback receives the result.
 */
package com.jalvolia.kuaijibo.ui.user;

import com.jalvolia.kuaijibo.network.AccountApi;
import com.jalvolia.kuaijibo.prefs.UserSession;

import org.json.JSONException;

class ChangePasswordTask implements Runnable
{
    final SetPassWordAgainClickListener owner;

    ChangePasswordTask(SetPassWordAgainClickListener owner)
    {
        this.owner = owner;
    }

    @Override
    public void run()
    {
        /*修改密码*/
        try
        {
            owner.activity.encryptedPhone= UserSession.encrypt(owner.activity.mobileNum);
            owner.activity.encryptedPassword= UserSession.encrypt(owner.activity.password);
            AccountApi.changePassWordNew(owner.activity, owner.activity.encryptedPhone, owner.activity.encryptedPassword, owner.activity.messageCode, new ChangePasswordCallback(this));
        }
        catch (JSONException e1)
        {
            e1.printStackTrace();
        }
        catch (Exception e1)
        {
            e1.printStackTrace();
            // Any other failure, including one from encryption, goes through the callback's error
            // path with code -7, which shows an error toast.
            new ChangePasswordCallback(this).onError(-7);
        }
    }
}
