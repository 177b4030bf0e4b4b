/*
 * Starts VerifyCaptchaCountDownService with the phone number in the phoneNum extra. The intent
 * names that service class explicitly, so only that service receives it when the captcha screen
 * runs this action.
 */
package ui.loginModule;

import android.content.Intent;
import util.Action;
import service.VerifyCaptchaCountDownService;

class VerifyCaptchaCountDownAction extends Action {

    final VerifyCaptchaActivity activity;
    final String phone;

    VerifyCaptchaCountDownAction(VerifyCaptchaActivity activity, String phone)
    {
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public void onAction() {
        Intent i = new Intent();
        i.setClass(activity, VerifyCaptchaCountDownService.class);
        i.putExtra("phoneNum", phone);
        activity.startService(i);
    }

}
