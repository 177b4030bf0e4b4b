/*
 * Handles the server reply after a nickname is sent. It stores the reply's user object and the
 * entered nickname through UserStore, then opens HomeActivity and finishes the nickname screen.
 */
package com.jalvolia.kuaijibo.ui.user;

import android.content.Intent;

import com.jalvolia.kuaijibo.ui.home.HomeActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.net.HttpClient2;
import com.jalvolia.kuaijibo.prefs.CommonUtils;
import com.jalvolia.kuaijibo.prefs.UserStore;

//注册界面向服务器发送昵称回调
class NickNameCallback implements HttpClient2.Callback<JSONObject> {
    final SetNickNameActivity activity;

    NickNameCallback(SetNickNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCallBack(JSONObject jsonObject) {
        try {
            // If the reply has no user object, the JSONException skips the store, the alias save
            // and the navigation, and only the error toast appears.
            UserStore.insertUser(activity, jsonObject.getJSONObject("user"));
            Intent intent = new Intent(activity, HomeActivity.class);
            UserStore.saveUserAlias(activity, activity.nickName);
            activity.startActivity(intent);
            activity.finish();
        } catch (JSONException e) {
            e.printStackTrace();
            CommonUtils.showCommonErrorToast(activity);
        }
    }

    @Override
    public void onError(int httpErrorCode) {
        CommonUtils.showCommonErrorToast(activity,httpErrorCode);
    }
}
