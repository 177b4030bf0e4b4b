/*
 * Receives the find-password request result for FindPassWordPresenter. A non-null JSON array moves
 * on to the captcha screen and re-enables the button, while an error code is logged and shown as a
 * toast through the presenter's static activity.
 */
package ui.loginModule;

import android.util.Log;

import app.net.HttpClient2;
import util.CommonUtils;
import org.json.JSONArray;

class FindPassWordCallback implements HttpClient2.Callback<JSONArray>
{
    final FindPassWordPresenter presenter;

    FindPassWordCallback(FindPassWordPresenter presenter)
    {
        this.presenter = presenter;
    }

    @Override
    public void onCallBack(JSONArray json)
    {
        // A null array takes neither branch, so nothing happens and the button stays as it was.
        if (json != null) {
            presenter.startVerifyCaptcha();
            FindPassWordPresenter.activity.buttonEnabled();
        }
    }

    @Override
    public void onError(int errorCode)
    {
        Log.e("duoduo", "onError status:" + errorCode);
        CommonUtils.showCommonErrorToast(FindPassWordPresenter.activity, errorCode);
    }
}
