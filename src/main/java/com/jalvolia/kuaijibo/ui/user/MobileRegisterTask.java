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
        AccountApi repository;
        repository=new AccountApi();
        try
        {
            owner.activity.passwordConfirm= UserSession.encrypt(owner.activity.mobileNum);
            owner.activity.passwordHint= UserSession.encrypt(owner.activity.password);
            AccountApi.mobilleRegistration(owner.activity, owner.activity.passwordConfirm, owner.activity.passwordHint, owner.activity.messageCode, new MobileRegisterCallback(this));
        }
        catch (JSONException e1)
        {
            e1.printStackTrace();
        }
        catch (Exception e1)
        {
            e1.printStackTrace();
            new MobileRegisterCallback(this).onError(-7);
        }
    }
}
