/*
 * Completes registration after the captcha is submitted. It reads accountInfo from the first array
 * element, saves it through the activity, clears the stored countdown and goes home; bad JSON or
 * an error code leads to a toast.
 */
package ui.loginModule;

import android.util.Log;

import app.net.HttpClient2;
import util.CommonUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class VerifyCaptchaRegistrationCallback implements HttpClient2.Callback<JSONArray>
{
    final VerifyCaptchaPresenter presenter;

    VerifyCaptchaRegistrationCallback(VerifyCaptchaPresenter presenter)
    {
        this.presenter = presenter;
    }

    @Override
    public void onCallBack(JSONArray rs)
    {
        try
        {
            // If index 0 or accountInfo is missing, the JSONException skips saving, clearing and
            // navigation alike.
            JSONObject obj = rs.getJSONObject(0);
            JSONObject accountInfo = obj.getJSONObject("accountInfo");
            VerifyCaptchaPresenter.activity.saveInformation(accountInfo);
            // Cleared before leaving so the next captcha screen finds no stored seconds and starts
            // its own countdown.
            VerifyCaptchaPresenter.clearRestSeconds();
            VerifyCaptchaPresenter.activity.gotoHomeActivity();
        }
        catch (JSONException ex)
        {
            ex.printStackTrace();
            CommonUtils.showCommonErrorToast(VerifyCaptchaPresenter.activity);
        }
    }

    @Override
    public void onError(int errorCode)
    {
        Log.e("duoduo", "onError status:" + errorCode);
        CommonUtils.showCommonErrorToast(VerifyCaptchaPresenter.activity, errorCode);
    }
}
