/*
 * Launches the given intent from the captcha screen and then finishes that screen, so pressing
 * Back on the new screen skips it.
 */
package ui.loginModule;

import android.content.Intent;
import util.Action;

class VerifyCaptchaStartActivityAction extends Action {

    final VerifyCaptchaActivity activity;
    final Intent intent;

    VerifyCaptchaStartActivityAction(VerifyCaptchaActivity activity, Intent intent)
    {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void onAction() {
        activity.startActivity(intent);
        activity.finish();
    }

}
