package ui.loginModule;

import app.net.HttpClient2;
import util.CommonUtils;
import org.json.JSONArray;

/**
 * Handles the reply when a captcha is resent.
 */
class VerifyCaptchaFindPasswordCallback implements HttpClient2.Callback<JSONArray>
{
    final VerifyCaptchaPresenter presenter;

    VerifyCaptchaFindPasswordCallback(VerifyCaptchaPresenter presenter)
    {
        this.presenter = presenter;
    }

    @Override
    public void onCallBack(JSONArray rs)
    {
        // the new code goes to the phone only; the server checks it with the new password
    }

    @Override
    public void onError(int errorCode)
    {
        // Any error shows the generic toast. The error code is not passed on.
        CommonUtils.showCommonErrorToast(VerifyCaptchaPresenter.activity);
    }
}
