package ui.loginModule;

import android.util.Log;

import app.net.HttpClient2;
import util.CommonUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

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
            try
            {
                JSONObject obj = rs.getJSONObject(0);
                String messageCode = obj.getString("messageCode");
                if(messageCode != null)
                {
                    presenter.preferenceId();
                    presenter.registrationInformation(messageCode);
                    RegistrationPresenter.activity.buttonEnabled();
                }
            }
            catch (JSONException ex)
            {
                ex.printStackTrace();
                CommonUtils.showCommonErrorToast(RegistrationPresenter.activity);
            }
        }
    }

    @Override
    public void onError(int errorCode)
    {
        Log.e("duoduo", "onError status:" + errorCode);
        CommonUtils.showCommonErrorToast(RegistrationPresenter.activity, errorCode);
    }
}
