/*
 * Worker-thread body started from SetPassWordClickListener. It encrypts the entered phone number
 * and password and stores both on the activity for MobileRegisterCallback to forward. It then
 * submits them with the message code to the registration API.
 */
package com.jalvolia.kuaijibo.ui.user;

import com.jalvolia.kuaijibo.network.AccountApi;
import com.jalvolia.kuaijibo.prefs.UserSession;

import org.json.JSONException;

class MobileRegisterTask implements Runnable
{
    final SetPassWordClickListener owner;

    MobileRegisterTask(SetPassWordClickListener owner)
    {
        this.owner = owner;
    }

    @Override
    public void run()
    {
        try
        {
            owner.activity.encryptedPhone= UserSession.encrypt(owner.activity.mobileNum);
            owner.activity.encryptedPassword= UserSession.encrypt(owner.activity.password);
            AccountApi.mobilleRegistration(owner.activity, owner.activity.encryptedPhone, owner.activity.encryptedPassword, owner.activity.messageCode, new MobileRegisterCallback(this));
        }
        catch (JSONException e1)
        {
            e1.printStackTrace();
        }
        catch (Exception e1)
        {
            e1.printStackTrace();
            // Any other failure, such as one from encryption, uses the callback's error path with
            // code -7, which toasts and re-enables the finish button.
            new MobileRegisterCallback(this).onError(-7);
        }
    }
}
