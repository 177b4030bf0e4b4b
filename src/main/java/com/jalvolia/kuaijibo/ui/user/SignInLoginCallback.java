/*
 * Completes a login started by SignInClickListener. A reply containing a "user" object is saved
 * through UserStore, then HomeActivity opens and the sign-in screen closes. A malformed reply or a
 * request error shows an error toast and posts this object to the UI thread. There run re-enables
 * the shared static button and restores its label.
 */
package com.jalvolia.kuaijibo.ui.user;

import android.content.Intent;
import android.util.Log;

import com.jalvolia.kuaijibo.ui.home.HomeActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.net.HttpClient2;
import com.jalvolia.kuaijibo.prefs.CommonUtils;
import com.jalvolia.kuaijibo.prefs.UserStore;

class SignInLoginCallback implements HttpClient2.Callback<JSONObject>, Runnable
{
    final SignInClickListener owner;

    SignInLoginCallback(SignInClickListener owner)
    {
        this.owner = owner;
    }

    @Override
    public void onCallBack(JSONObject responseValue)
    {
        try
        {
            UserStore.insertUser(owner.activity, responseValue.getJSONObject("user"));

            Intent intent = new Intent(owner.activity, HomeActivity.class);
            owner.activity.startActivity(intent);
            //登录成功后关闭当前Activity
            owner.activity.finish();
        } catch (JSONException e1)
        {
            e1.printStackTrace();
            Log.d("haoran","e0:"+e1.toString());
            CommonUtils.showCommonErrorToast(owner.activity);
            owner.activity.runOnUiThread(this);
        }
    }

    @Override
    public void onError(int errorCode)
    {
        CommonUtils.showCommonErrorToast(owner.activity, errorCode);

        Log.d("haoran","status:"+errorCode);
        owner.activity.runOnUiThread(this);
    }

    /**
     * The button usable again after a failed login, on the UI thread (callbacks run on NetManager's pool).
     */
    @Override
    public void run()
    {
        // Undoes what SignInClickListener did on submit, where the button was disabled and
        // relabelled as logging in.
        SignInActivity.btn.setEnabled(true);
        SignInActivity.btn.setText("登陆");
    }
}
