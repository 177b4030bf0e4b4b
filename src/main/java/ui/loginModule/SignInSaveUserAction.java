package ui.loginModule;

import com.jalvolia.kuaijibo.prefs.Action;
import com.jalvolia.kuaijibo.prefs.UserStore;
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
