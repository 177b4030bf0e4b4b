/*
 * Handles the sign-in screen's clicks. The login button encrypts the typed phone and password and
 * calls AccountApi.mobileLogin, and SignInCallback turns the result into a stored user and a jump
 * home; the other buttons go back, home, to registration or to password recovery. The callback and
 * watcher read the static activity field, so the activity constructor must run first.
 */
package ui.loginModule;

import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import app.login.res.Resources2;
import app.net.AccountApi;
import app.net.Encryptor;
import app.net.NoNetworkException;
import util.CommonUtils;
import org.json.JSONObject;

public class SignInPresenter implements View.OnClickListener
{
    private JSONObject cachedAccount = null;
    private String encryptedPhone;
    private String encryptedPassword;
    static SignInActivity activity;
    boolean phoneValid = false;
    private String phoneNum;
    TextWatcher passwordWatcher = new SignInPasswordWatcher(this);
    TextWatcher phoneWatcher = new SignInPhoneWatcher(this);//展示登录时确保手机号码输入正确

    public SignInPresenter()
    {

    }

    public SignInPresenter(SignInActivity activity)
    {
        this.activity = activity;
    }


    @Override
    public void onClick(View v)
    {
        int viewId = v.getId();
        if (viewId ==Resources2.Id.bt_sign_in_page_denglu)
        {
            // 登陆按钮按下
            CommonUtils.hideSoftKeyBoard(activity, activity.getEditTextId());
            try {
                // The plain number is kept in phoneNum, and only the encrypted values are sent. A
                // failed encryption is printed, and the login still goes out with the fields'
                // previous values.
                phoneNum = activity.getPhoneNum();
                encryptedPhone = Encryptor.encrypt(phoneNum);
                encryptedPassword = Encryptor.encrypt(activity.getPassWord());
            } catch (Exception e) {
                e.printStackTrace();
            }
            login();
        }else if (viewId == Resources2.Id.iv_sign_in_back_text) {
            activity.finish();
        }else if (viewId == Resources2.Id.to_go_first) {
            activity.gotoHomeActivity();
        }else if (viewId == Resources2.Id.quick_registration) {
            activity.gotoRegistration();
        }else if (viewId == Resources2.Id.tv_sign_in_forgent_pw) {
            activity.gotoFindPassWordActivity();
        }
    }

    public void commonToast(String msg)
    {
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
    }

    private void login()
    {
        try
        {
            AccountApi.mobileLogin(activity, encryptedPhone, encryptedPassword, new SignInCallback(this));
        }
        catch (NoNetworkException e)
        {
            // Only the no-network kind shows a toast; other kinds end silently.
            if(e.exception == NoNetworkException.NETEXCEPTION_NONET)
            {
                CommonUtils.commonToast(activity, "网络未连接");
            }
        }
    }
}
