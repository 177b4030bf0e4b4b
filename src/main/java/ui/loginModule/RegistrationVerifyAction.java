/*
 * Opens VerifyCaptchaActivity for registration, passing the app name, the plain phone number and
 * the password. FromZhuCe is set to true so the captcha presenter registers the account instead of
 * resetting the password.
 */
package ui.loginModule;

import android.content.Intent;
import util.Action;

class RegistrationVerifyAction extends Action
{
    final RegistrationActivity activity;
    final String password;

    RegistrationVerifyAction(RegistrationActivity activity, String password)
    {
        this.activity = activity;
        this.password = password;
    }

    @Override
    public void onAction() {
        Intent intent = new Intent(activity, VerifyCaptchaActivity.class);
        intent.putExtra("app", activity.appName);
        intent.putExtra("phoneNum", activity.getzhucePhoneNum());
        intent.putExtra("FromZhuCe", true);
        intent.putExtra("passWord", password);
        // A non-zero requestCode keeps this activity and waits for a result, also passing the code
        // as the from extra; with 0 the new screen starts and this one finishes.
        if(activity.requestCode != 0)
        {
            intent.putExtra("from", activity.requestCode);
            activity.startActivityForResult(intent, activity.requestCode);
        }
        else
        {
            activity.startActivity(intent);
            activity.finish();
        }
    }
}
