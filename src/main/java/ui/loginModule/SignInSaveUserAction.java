/*
 * Stores the signed-in account's JSON through UserStore.insertUser when the action runs, using the
 * sign-in activity as the context.
 */
package ui.loginModule;

import util.Action;
import util.UserStore;
import org.json.JSONObject;

class SignInSaveUserAction extends Action {

    final SignInActivity activity;
    final JSONObject accountInfo;

    SignInSaveUserAction(SignInActivity activity, JSONObject accountInfo)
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
