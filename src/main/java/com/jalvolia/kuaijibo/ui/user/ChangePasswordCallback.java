/*
 * Handles the server reply to a password change started by ChangePasswordTask, reaching the
 * activity through two owner links: the task, then its click listener. A reply with a "user"
 * object is stored, then HomeActivity replaces this screen. A reply without it, or a failed
 * request, shows an error toast.
 */
package com.jalvolia.kuaijibo.ui.user;

import android.content.Intent;

import com.jalvolia.kuaijibo.ui.home.HomeActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.net.HttpClient2;
import com.jalvolia.kuaijibo.prefs.CommonUtils;
import com.jalvolia.kuaijibo.prefs.UserStore;

class ChangePasswordCallback implements HttpClient2.Callback<JSONObject>
{
    final ChangePasswordTask owner;

    ChangePasswordCallback(ChangePasswordTask owner)
    {
        this.owner = owner;
    }

    @Override
    public void onCallBack(JSONObject responseValue)
    {
        try
        {
            // getJSONObject throws if "user" is missing or not an object, so neither storing nor
            // navigation happens in that case.
            UserStore.insertUser(owner.owner.activity, responseValue.getJSONObject("user"));
            Intent intent = new Intent(owner.owner.activity, HomeActivity.class);
            owner.owner.activity.startActivity(intent);
            owner.owner.activity.finish();
        }
        catch (JSONException e1)
        {
            e1.printStackTrace();
            CommonUtils.showCommonErrorToast(owner.owner.activity);
        }
    }

    @Override
    public void onError(int errorCode)
    {
        CommonUtils.showCommonErrorToast(owner.owner.activity, errorCode);
    }
}
