package com.jalvolia.kuaijibo.ui.zhanghu;

import android.content.DialogInterface;
import android.content.Intent;

import com.jalvolia.kuaijibo.prefs.UserStore;
import com.jalvolia.kuaijibo.ui.AppManager;
import com.jalvolia.kuaijibo.ui.user.SignInActivity;

/**
 * Signs the user out: the saved user is removed, the sign-in screen opens and every other
 * activity closes.
 */
class EndAccountClickListener implements DialogInterface.OnClickListener {
    final ZhangHuManagent activity;

    EndAccountClickListener(ZhangHuManagent activity) {
        this.activity = activity;
    }

    /**
     * The button pressed is not checked, so any button of the dialog signs the user out.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The user is removed before the sign-in screen is started, so that screen never sees the
        // old user.
        UserStore.deleteUser(activity);
        activity.startActivity(new Intent(activity, SignInActivity.class));
        // Runs after startActivity, so the sign-in screen is already requested when the others
        // close.
        AppManager.getInstance().killAllActivity();
    }
}
