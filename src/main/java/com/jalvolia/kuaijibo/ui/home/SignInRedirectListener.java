/*
 * Dialog button handler that starts SignInActivity and then has AppManager finish every activity
 * it tracks, the same steps as ForcedSignInListener.
 */
package com.jalvolia.kuaijibo.ui.home;

import android.content.DialogInterface;
import android.content.Intent;

import com.jalvolia.kuaijibo.ui.AppManager;
import com.jalvolia.kuaijibo.ui.user.SignInActivity;

class SignInRedirectListener implements DialogInterface.OnClickListener {
	final ZhangHuActivity activity;

    SignInRedirectListener(ZhangHuActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(activity, SignInActivity.class);
		activity.startActivity(intent);
		AppManager.getInstance().killAllActivity();
	}
}
