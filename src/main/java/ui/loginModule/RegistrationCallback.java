/*
 * Handles the registration code request. On a non-null array it saves the encrypted credentials,
 * hands over to captcha verification and re-enables the button; on error it logs the code and
 * shows a toast.
 */
package ui.loginModule;

import android.util.Log;

import app.net.HttpClient2;
import util.CommonUtils;
import org.json.JSONArray;

class RegistrationCallback implements HttpClient2.Callback<JSONArray>
{
    final RegistrationPresenter presenter;

    RegistrationCallback(RegistrationPresenter presenter)
    {
        this.presenter = presenter;
    }

    @Override
    public void onCallBack(JSONArray rs)
    {
        Log.e("duoduo", "onCallBack json:" + rs);
        if(rs != null)
        {
            // Preferences are written before registrationInformation hands control to the
            // activity.
            presenter.preferenceId();
            presenter.registrationInformation();
            RegistrationPresenter.activity.buttonEnabled();
        }
    }

    @Override
    public void onError(int errorCode)
    {
        Log.e("duoduo", "onError status:" + errorCode);
        CommonUtils.showCommonErrorToast(RegistrationPresenter.activity, errorCode);
    }
}
