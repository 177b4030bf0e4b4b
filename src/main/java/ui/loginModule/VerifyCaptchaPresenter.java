/*
 * Drives the captcha screen used by both registration and password reset. init reads the phone,
 * password, title and FromZhuCe extras; submit sends the typed code to registerMobile or
 * changePassword; resendCode requests a new code and restarts the countdown. The remaining seconds
 * are read from SharedPrefs under restSecondsKey, and the static activity field lets
 * VerifyCaptchaReceiver and the callbacks reach the screen.
 */
package ui.loginModule;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import app.login.res.Resources2;
import app.net.AccountApi;
import app.net.Encryptor;
import app.net.NoNetworkException;
import customView.ViewVerifyCaptcha;
import util.SharedPrefs;

public class VerifyCaptchaPresenter implements View.OnClickListener,ViewVerifyCaptcha.ButtonStateListener
{
    /**
     * Static, so the broadcast receiver and the callbacks, which hold no activity of their own,
     * use the screen that constructed the most recent presenter.
     */
    static VerifyCaptchaActivity activity;
    private String userCaptcha;
    private String phoneNum;
    private String encryptedPhone;
    private String password;
    private String title;
    private boolean fromZhuCe;

    private static int restSeconds = 0;
    /**
     * Created lazily from the static activity on first use and then reused.
     */
    private static SharedPrefs prefs;
    private static String restSecondsKey = "verify_captcha_countdown_rest_seconds";

    public VerifyCaptchaPresenter()
    {
    }

    public VerifyCaptchaPresenter(VerifyCaptchaActivity captchaActivity)
    {
        activity = captchaActivity;
        init();
    }

    private void init()
    {
        phoneNum = activity.getIntent().getStringExtra("phoneNum");
        password = activity.getIntent().getStringExtra("passWord");
        title = activity.getIntent().getStringExtra("title");
        // Defaults to false, the password-reset path, when the extra is absent.
        fromZhuCe = activity.getIntent().getBooleanExtra("FromZhuCe", false);
        // An empty or missing phone closes the screen before encryption and countdown setup, which
        // leaves encryptedPhone null.
        if (phoneNum == null || phoneNum.length() < 1) {
            showToast("数据异常");
            activity.finish();
            return;
        }
        try {
            encryptedPhone = Encryptor.encrypt(phoneNum);
        } catch (Exception e) {
            e.printStackTrace();
        }
        activity.setTitle(title);
        activity.setMobileSendto("已向" + phoneNum + "发送验证码");
        Log.e("duoduo", "init 00000");
        // a negative value means no countdown is running yet
        if (getRestSeconds() < 0) {
            Log.e("duoduo", "init 111111");
            // A countdown is started only when nothing is stored, so reopening the screen with,
            // say, 30 seconds left does not restart the timer.
            activity.startCountDown(phoneNum);
        }
        activity.setCountDown(true);
    }

    @Override
    public void onClick(View v)
    {
        int viewId = v.getId();
        if (viewId == Resources2.Id.activity_verify_captcha_iv_back) {
            activity.finish();
        } else if (viewId == Resources2.Id.activity_verify_captcha_btn_sendagain) {
            resendCode();
        } else if (viewId == Resources2.Id.activity_verify_captcha_button_access) {
            submit();
        }
    }

    /**
     * Returns true only when activity.getUserCaptcha returns a non-null value. An
     * InvalidCaptchaException shows a toast asking for a four-digit code and leaves the result
     * false.
     */
    private boolean readUserCaptcha()
    {
    	boolean checkResult = false;

        userCaptcha = null;
        try
        {
            userCaptcha = activity.getUserCaptcha();
        }
        catch(ViewVerifyCaptcha.InvalidCaptchaException e)
        {
            Toast.makeText(activity, "请填写四位数字验证码", Toast.LENGTH_SHORT).show();
        }

        // the server checks the captcha with the registration or the new password
        if(userCaptcha != null)
        {
            checkResult = true;
        }
        return checkResult;
    }

    private void submit()
    {
        // An unreadable code puts the button into the fault state and sends nothing.
        if (readUserCaptcha()) {
            if (fromZhuCe) {
                registerMobile();
            } else {
                changePassword();
            }
        } else {
            activity.setButtonFaultState();
        }
    }

    private void registerMobile()
    {
        try
        {
            // The password extra is passed on as received, together with the encrypted phone and
            // the plain typed code.
            AccountApi.mobileRestration(activity, encryptedPhone, password, userCaptcha, new VerifyCaptchaRegistrationCallback(this));
        }
        catch (NoNetworkException ex)
        {
            if(ex.exception == NoNetworkException.NETEXCEPTION_NONET)
            {
                showToast("网络未连接");
            }
        }
    }

    private void changePassword()
    {
        try
        {
            AccountApi.changePassword(activity, encryptedPhone, password, userCaptcha, new VerifyCaptchaPasswordCallback(this));
        }
        catch (NoNetworkException ex)
        {
            if(ex.exception == NoNetworkException.NETEXCEPTION_NONET)
            {
                showToast("网络未连接");
            }
        }
    }

    private void resendCode()
    {
        // Both paths use findPassword to request a new code, and the countdown restarts even if
        // that request ends in NoNetworkException.
        findPassword();
        activity.startCountDown(phoneNum);
        activity.setCountDown(true);
    }

    /**
     * Refreshes the resend hint on each broadcast. A stored value of 0 or more, such as 42, shows
     * formatResendHint(42); a missing key gives -1 and calls setCountDown(false).
     */
    public static class VerifyCaptchaReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            int seconds = getRestSeconds();
            if (seconds >= 0) {
                activity.setCountDown(formatResendHint(seconds));
            } else {
                activity.setCountDown(false);
            }
        }

    }

    /**
     * Forwards the captcha view's button state straight to the activity's access button.
     */
    @Override
    public void updateButtonState(boolean result)
    {
        activity.setAccessButtonEnable(result);
    }

    private static String formatResendHint(int seconds) {
        return seconds + "'" + "后可重新发送";
    }

    private static int getRestSeconds() {
        if (prefs == null) {
            prefs = SharedPrefs.getInstance(activity);
        }
        restSeconds = prefs.getInt(restSecondsKey, -1);
        return restSeconds;
    }

    static void clearRestSeconds() {
        if (prefs == null) {
            prefs = SharedPrefs.getInstance(activity);
        }
        prefs.remove(restSecondsKey);
    }

    private void findPassword()
    {
        try {
            AccountApi.findPassword(activity, phoneNum, encryptedPhone, new VerifyCaptchaFindPasswordCallback(this));
        } catch (NoNetworkException ex) {
            // Every NoNetworkException kind shows the no-network toast here, unlike in
            // registerMobile and changePassword.
            showToast("网络未连接");
        }
    }

    private void showToast(String msg) {
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
    }
}
