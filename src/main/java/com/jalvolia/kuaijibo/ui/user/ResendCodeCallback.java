/*
 * Handles the reply to a resent find-password code. It passes the status to
 * AccountApi.getRequestStutas and ignores the boolean result, so the screen stays open whatever
 * the status.
 */
package com.jalvolia.kuaijibo.ui.user;

import org.json.JSONException;
import org.json.JSONObject;

import app.net.AccountApi;
import app.net.HttpClient2;
import com.jalvolia.kuaijibo.prefs.CommonUtils;

//找回密码界面重新发送验证码
class ResendCodeCallback implements HttpClient2.Callback<JSONObject> {

    final ResendCodeRunnable task;

    ResendCodeCallback(ResendCodeRunnable task){
        this.task = task;
    }

    @Override
    public void onCallBack(JSONObject jsonObject) {

        try {
            AccountApi.getRequestStutas(task.owner.activity, jsonObject.getString("status"));
        } catch (JSONException e) {
            e.printStackTrace();
            CommonUtils.showCommonErrorToast(task.owner.activity);
        }
    }

    @Override
    public void onError(int httpErrorCode) {
        // HTTP errors only show the toast with their code.
        CommonUtils.showCommonErrorToast(task.owner.activity,httpErrorCode);
    }
}
