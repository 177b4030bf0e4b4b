/*
 * Handles the server reply to the registration SMS request. When AccountApi.getRequestStutas
 * accepts the status, it opens VerificationCodeActivity with the phone number. It then finishes
 * the registration screen after any parsed or unparsed reply.
 */
package com.jalvolia.kuaijibo.ui.user;

import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

import app.net.AccountApi;
import app.net.HttpClient2;
import com.jalvolia.kuaijibo.prefs.CommonUtils;

//注册界面向服务器发送注册短信回调
class RegistrationSendCodeCallback implements HttpClient2.Callback<JSONObject> {
    final RegistrationSendCodeRunnable task;

    RegistrationSendCodeCallback(RegistrationSendCodeRunnable task) {
        this.task = task;
    }

    @Override
    public void onCallBack(JSONObject jsonObject) {
        // The number is read from the field again, not from mobileNum, so the value in the field
        // at reply time is what gets passed on.
        String phone = task.owner.activity.mobileNumEdit.getText().toString().trim();
        try {
            Intent intent = new Intent(task.owner.activity, VerificationCodeActivity.class);
            intent.putExtra("log_out_phone_number", phone);
            if (AccountApi.getRequestStutas(task.owner.activity, jsonObject.getString("status"))) {
                task.owner.activity.startActivity(intent);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            CommonUtils.showCommonErrorToast(task.owner.activity);
        }
        // This runs after success, a rejected status and a JSONException alike. onError does not
        // finish the screen.
        task.owner.activity.finish();
    }

    @Override
    public void onError(int httpErrorCode) {
        CommonUtils.showCommonErrorToast(task.owner.activity,httpErrorCode);
    }
}
