/*
 * Handles the server reply to the find-password phone request sent by FindPassWordRunnable. When
 * the reply's status passes AccountApi.getRequestStutas, it opens the code-entry screen with the
 * phone number and finishes the phone screen. A reply without a status field, or an HTTP error,
 * shows the common error toast instead.
 */
package com.jalvolia.kuaijibo.ui.user;

import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

import app.net.AccountApi;
import app.net.HttpClient2;
import com.jalvolia.kuaijibo.prefs.CommonUtils;

//找回密码手机号验证
class FindPassWordCallback implements HttpClient2.Callback<JSONObject> {

    final FindPassWordRunnable task;


    FindPassWordCallback(FindPassWordRunnable task) {
        this.task = task;
    }

    @Override
    public void onCallBack(JSONObject jsonObject) {
        Intent intent = new Intent(task.owner.activity, VerificationCodeByFindBackPWActivity.class);
        try {
            intent.putExtra("log_out_phone_number", task.phoneNumber);
            // The intent is built first but is only started when the status check returns true.
            // Otherwise the phone screen stays open.
            if (AccountApi.getRequestStutas(task.owner.activity, jsonObject.getString("status"))) {
                task.owner.activity.startActivity(intent);
                task.owner.activity.finish();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            CommonUtils.showCommonErrorToast(task.owner.activity);
        }
    }

    @Override
    public void onError(int httpErrorCode) {
        CommonUtils.showCommonErrorToast(task.owner.activity,httpErrorCode);
    }
}
