/*
 * Drives the find-password screen. The submit click encrypts the typed phone and new password and
 * asks AccountApi to send a code; on success FindPassWordCallback calls startVerifyCaptcha, which
 * opens VerifyCaptchaActivity with those values. The activity sits in a static field that the
 * callback and phone watcher read directly, so the constructor taking an activity must run before
 * either is used.
 */
package ui.loginModule;

import android.content.Intent;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import app.login.res.Resources2;
import app.net.AccountApi;
import app.net.Encryptor;
import app.net.NoNetworkException;
import util.CommonUtils;

public class FindPassWordPresenter implements View.OnClickListener
{
    private String encryptedPhone;
    private String encryptedPassword;
    /**
     * Static, so each presenter built with an activity replaces the one every watcher and callback
     * in this flow reads.
     */
    static FindPassWordActivity activity;
    boolean phoneValid = false;
    private String appName;
    TextWatcher passwordWatcher = new FindPassWordPasswordWatcher(this);
    TextWatcher phoneWatcher = new FindPassWordPhoneWatcher(this);//展示找回密码确保手机号码输入正确

    public FindPassWordPresenter()
    {
    }

    public FindPassWordPresenter(FindPassWordActivity activity, String appName)
    {
        this.activity = activity;
        this.appName = appName;
    }

    @Override
    public void onClick(View v)
    {
        int viewId = v.getId();
        if (viewId == Resources2.Id.bt_find_pw_page_zhuce) {
            CommonUtils.hideSoftKeyBoard(activity, activity.getEditTextId());
            // If encryption throws, the trace is printed and the fields keep their previous
            // values, null on the first click, and the request still goes out.
            try {
                encryptedPhone = Encryptor.encrypt(activity.getzhucePhoneNum());
                encryptedPassword = Encryptor.encrypt(activity.getzhucePassWord());
            } catch (Exception e) {
                e.printStackTrace();
            }
            findPassword();
        }else if (viewId == Resources2.Id.iv_find_pass_word_back) {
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
    private void findPassword() {
        try {
            // Both the plain number and its encrypted form are sent; a NoNetworkException is only
            // printed, with no toast.
            AccountApi.findPassword(activity, activity.getzhucePhoneNum(), encryptedPhone, new FindPassWordCallback(this));
        } catch (NoNetworkException ex) {
            ex.printStackTrace();
        }
    }
    final void startVerifyCaptcha() {
        Intent intent = new Intent(activity, VerifyCaptchaActivity.class);
        intent.putExtra("app", appName);
        intent.putExtra("phoneNum", activity.getzhucePhoneNum());
        // false selects the password-reset path, so VerifyCaptchaPresenter calls changePassword;
        // finishing this screen keeps Back from returning to it.
        intent.putExtra("FromZhuCe", false);
        intent.putExtra("passWord", encryptedPassword);
        activity.startActivity(intent);
        activity.finish();
    }

}
