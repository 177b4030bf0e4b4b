/*
 * Writes the account JSON returned after captcha verification into UserStore when the action runs,
 * using the captcha activity as the context.
 */
package ui.loginModule;

import util.Action;
import util.UserStore;
import org.json.JSONObject;

class VerifyCaptchaSaveUserAction extends Action {

    final VerifyCaptchaActivity activity;
    final JSONObject accountInfo;

    VerifyCaptchaSaveUserAction(VerifyCaptchaActivity activity, JSONObject accountInfo)
    {
        this.activity = activity;
        this.accountInfo = accountInfo;
    }

    @Override
    public void onAction()
    {
        UserStore.insertUser(activity, accountInfo);
    }
}
