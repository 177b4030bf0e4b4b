/*
 * Toggles the captcha screen between showing the countdown text and showing the resend button;
 * exactly one of the two is visible after the action runs.
 */
package ui.loginModule;

import android.view.View;

import util.Action;

class VerifyCaptchaVisibilityAction extends Action {

    final VerifyCaptchaActivity activity;
    final boolean visible;

    VerifyCaptchaVisibilityAction(VerifyCaptchaActivity activity, boolean visible)
    {
        this.activity = activity;
        this.visible = visible;
    }

    @Override
    public void onAction() {

        if (visible) {
            activity.countDownText.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the hidden view's space, so the layout does not
            // shift when the two views swap.
            activity.sendAgainButton.setVisibility(View.INVISIBLE);
        } else {
            activity.countDownText.setVisibility(View.INVISIBLE);
            activity.sendAgainButton.setVisibility(View.VISIBLE);
        }

    }

}
