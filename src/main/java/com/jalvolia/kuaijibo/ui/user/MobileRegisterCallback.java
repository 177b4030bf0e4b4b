/*
 * Receives the result of a mobile registration sent by MobileRegisterTask. On success it opens
 * SetNickNameActivity with the encrypted phone number and password that the task stored on the
 * activity, then closes the current screen. On failure it shows an error toast and posts itself to
 * the UI thread so run re-enables the finish button.
 */
package com.jalvolia.kuaijibo.ui.user;

import android.content.Intent;
import android.widget.TextView;

import com.jalvolia.kuaijibo.R;

import org.json.JSONObject;

import app.net.HttpClient2;
import com.jalvolia.kuaijibo.prefs.CommonUtils;

class MobileRegisterCallback implements HttpClient2.Callback<JSONObject>, Runnable
{
    final MobileRegisterTask owner;

    MobileRegisterCallback(MobileRegisterTask owner)
    {
        this.owner = owner;
    }

    @Override
    public void onCallBack(JSONObject responseValue)
    {
        Intent intent=new Intent(owner.owner.activity, SetNickNameActivity.class);
        // These extras are the encrypted values the task stored on the activity before the
        // request, not the raw input.
        intent.putExtra("log_out_phone_number", owner.owner.activity.encryptedPhone);
        intent.putExtra("log_out_code_number",owner.owner.activity.encryptedPassword);
        owner.owner.activity.startActivity(intent);
        owner.owner.activity.finish();
    }

    @Override
    public void onError(int errorCode)
    {
        CommonUtils.showCommonErrorToast(owner.owner.activity, errorCode);
        owner.owner.activity.runOnUiThread(this);
    }

    /**
     * The finish button usable again, on the UI thread (callbacks run on NetManager's pool).
     */
    @Override
    public void run()
    {
        ((TextView)owner.owner.activity.findViewById(R.id.tv_registration_finished)).setEnabled(true);
    }
}
