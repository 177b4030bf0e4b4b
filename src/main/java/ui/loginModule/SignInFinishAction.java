/*
 * Starts the given intent from SignInActivity and then finishes it, so Back does not return to the
 * sign-in screen.
 */
package ui.loginModule;

import android.content.Intent;
import util.Action;

class SignInFinishAction extends Action {

    final SignInActivity activity;
    final Intent intent;

    SignInFinishAction(SignInActivity activity, Intent intent)
    {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void onAction()
    {
        activity.startActivity(intent);
        activity.finish();
    }
}
