/*
 * Completes a mobile login. The first element's accountInfo object is stored through the activity
 * and the app moves to the home screen; parse failures and error codes become toasts.
 */
package ui.loginModule;

import app.net.HttpClient2;
import util.CommonUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class SignInCallback implements HttpClient2.Callback<JSONArray>
{
    final SignInPresenter presenter;

    SignInCallback(SignInPresenter presenter)
    {
        this.presenter = presenter;
    }

    @Override
    public void onCallBack(JSONArray rs)
    {
        try
        {
            // If index 0 or accountInfo is missing, a JSONException is thrown and caught below
            // with a generic toast, so nothing is stored and no navigation happens.
            JSONObject obj = rs.getJSONObject(0);
            JSONObject accountInfo = obj.getJSONObject("accountInfo");
            SignInPresenter.activity.insertUser(accountInfo);
            SignInPresenter.activity.gotoHomeActivity();
        }
        catch (JSONException ex)
        {
            ex.printStackTrace();
            CommonUtils.showCommonErrorToast(SignInPresenter.activity);
        }
    }

    @Override
    public void onError(int errorCode)
    {
        CommonUtils.showCommonErrorToast(SignInPresenter.activity, errorCode);
    }
}
