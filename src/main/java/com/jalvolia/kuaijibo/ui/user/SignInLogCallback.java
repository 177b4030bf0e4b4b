/*
 * Callback for the activity's sign-in request that only writes the response or the error code to
 * the debug log; it changes no state and no screen.
 */
package com.jalvolia.kuaijibo.ui.user;

import android.util.Log;

import org.json.JSONObject;

import app.net.HttpClient2;

class SignInLogCallback implements HttpClient2.Callback<JSONObject>
{
    final SignInActivity activity;

    SignInLogCallback(SignInActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onCallBack(JSONObject responseValue)
    {
        Log.d("haoran" , "赵浩然 登录 " + responseValue);
    }

    @Override
    public void onError(int errorCode)
    {
        Log.d("haoran" , "赵浩然 登录 " + errorCode);
    }
}
