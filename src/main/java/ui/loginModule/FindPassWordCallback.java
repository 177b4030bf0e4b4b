package ui.loginModule;

import android.util.Log;

import app.net.HttpClient2;
import util.CommonUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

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
        if (json != null) {
            try {
                JSONObject obj = json.getJSONObject(0);
                String messageCode = obj.getString("messageCode");
                if (messageCode != null) {
                    presenter.startVerifyCaptcha(messageCode);
                    FindPassWordPresenter.activity.buttonEnabled();
                }
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void onError(int errorCode)
    {
        Log.e("duoduo", "onError status:" + errorCode);
        CommonUtils.showCommonErrorToast(FindPassWordPresenter.activity, errorCode);
    }
}
