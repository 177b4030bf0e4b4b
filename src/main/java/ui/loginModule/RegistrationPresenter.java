/*
 * Runs the quick-registration screen. The submit click encrypts phone and password, checks
 * connectivity and asks AccountApi to send a code; on success RegistrationCallback calls
 * preferenceId and then registrationInformation. The activity lives in a static field, set by the
 * activity constructor and shared with the callback and the phone watcher.
 */
package ui.loginModule;

import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import app.login.res.Resources2;
import app.net.AccountApi;
import app.net.Encryptor;
import app.net.NetManager;
import app.net.NoNetworkException;
import util.CommonUtils;
import util.SharedPrefs;
import org.json.JSONObject;

public class RegistrationPresenter implements View.OnClickListener
{
    private JSONObject cachedAccount = null;
    private String encryptedPhone;
    private String encryptedPassword;
    static RegistrationActivity activity;
    boolean phoneValid = false;
    private String phoneNum;
    private static SharedPrefs prefs;
    TextWatcher passwordWatcher = new RegistrationPasswordWatcher(this);
    TextWatcher phoneWatcher = new RegistrationPhoneWatcher(this);

    public RegistrationPresenter()
    {
    }

    public RegistrationPresenter(RegistrationActivity activity, String phoneNum)
    {
        // Assigning through this still writes the static field, so the latest presenter's activity
        // is the one all readers see.
        this.activity = activity;
        this.phoneNum = phoneNum;
    }

    @Override
    public void onClick(View v)
    {
        int viewId = v.getId();
        if (viewId == Resources2.Id.bt_sign_on_page_zhuce) {
            // 快速注册登陆按钮按下
            CommonUtils.hideSoftKeyBoard(activity, activity.getEditTextId());
            // Encryption errors are only printed; the fields then keep their previous values, null
            // on the first click.
            try {
                encryptedPhone = Encryptor.encrypt(activity.getzhucePhoneNum());
                encryptedPassword = Encryptor.encrypt(activity.getzhucePassWord());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Connectivity is checked up front so no request is built while offline; sendMobileNum
            // also catches NoNetworkException as a second guard.
            if (NetManager.getActiveNetworkInfo(activity) == null) {
                commonToast("网络未连接");
            } else {
                sendMobileNum();
            }
        } else if (viewId == Resources2.Id.iv_sign_in_back_text_zhuce) {
            activity.finish();
        }else if (viewId == Resources2.Id.to_go_first) {
                activity.gotoHomeActivity();
        }else if (viewId == Resources2.Id.quick_registration) {
            activity.gotoRegistration();
        }
    }

    public void commonToast(String msg)
    {
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
    }

    private void sendMobileNum() {
        try {
            AccountApi.sentMobileNum(activity, activity.getzhucePhoneNum(), encryptedPhone, new RegistrationCallback(this));
        } catch (NoNetworkException ex) {
            // Only the no-network kind shows a toast; other NoNetworkException kinds are dropped
            // silently.
            if (ex.exception == NoNetworkException.NETEXCEPTION_NONET) {
                commonToast("网络未连接");
            }
        }
    }

    public void preferenceId() {
        // Creates a new SharedPrefs on each call and keeps it in the static field. It then stores
        // the encrypted phone and password and sets isFirst to true.
        prefs = new SharedPrefs(activity);
        prefs.saveString("phone_num", encryptedPhone);
        prefs.saveString("password", encryptedPassword);
        prefs.saveBoolean("isFirst",true);
    }

    public void registrationInformation() {
        activity.gotoVerifyCaptcha(encryptedPassword);
    }

}
