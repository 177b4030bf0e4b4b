package ui.loginModule;

import app.net.HttpClient2;
import util.CommonUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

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
        try
        {
            JSONObject obj = rs.getJSONObject(0);
            presenter.rightCaptcha = obj.getString("messageCode");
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
        CommonUtils.showCommonErrorToast(VerifyCaptchaPresenter.activity);
    }
}
