/*
 * Puts the given text into the activity's countdown label and marks the countdown as running
 * through setCountDown(true).
 */
package ui.loginModule;

import util.Action;

class VerifyCaptchaPhoneAction extends Action {

    final VerifyCaptchaActivity activity;
    final String phone;

    VerifyCaptchaPhoneAction(VerifyCaptchaActivity activity, String phone)
    {
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public void onAction() {
        activity.countDownText.setText(phone);
        activity.setCountDown(true);
    }

}
