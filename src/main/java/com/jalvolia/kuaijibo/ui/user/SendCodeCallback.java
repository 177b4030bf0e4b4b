/*
 * Handles the reply to a verification-code resend from SendCodeTask. The response's "status"
 * string is passed with the activity to AccountApi.getRequestStutas. A missing status or a failed
 * request shows an error toast.
 */
package com.jalvolia.kuaijibo.ui.user;

import org.json.JSONException;
import org.json.JSONObject;

import app.net.AccountApi;
import app.net.HttpClient2;
import com.jalvolia.kuaijibo.prefs.CommonUtils;

class SendCodeCallback implements HttpClient2.Callback<JSONObject>
{

    final SendCodeTask owner;

    SendCodeCallback(SendCodeTask owner)
    {
        this.owner = owner;
    }

    @Override
    public void onCallBack(JSONObject responseValue)
    {
        try
        {
            AccountApi.getRequestStutas(owner.owner.activity, responseValue.getString("status"));
        } catch (JSONException e)
        {
            e.printStackTrace();
            CommonUtils.showCommonErrorToast(owner.owner.activity);
        }
    }

    @Override
    public void onError(int errorCode)
    {
        CommonUtils.showCommonErrorToast(owner.owner.activity, errorCode);

    }
}
