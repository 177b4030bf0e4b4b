/*
 * Dialog button handler that ignores which button was pressed: it opens the sign-in screen,
 * finishes the product page and then calls AppManager's killAllActivity, so the sign-in intent is
 * issued before the teardown.
 */
package com.jalvolia.kuaijibo.ui.xuangou;

import android.content.DialogInterface;
import android.content.Intent;

import com.jalvolia.kuaijibo.ui.AppManager;
import com.jalvolia.kuaijibo.ui.user.SignInActivity;

class LoginDialogListener implements DialogInterface.OnClickListener {
	
	final ProductDescActivity activity;
	
	LoginDialogListener(ProductDescActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(activity,SignInActivity.class);
		activity.startActivity(intent);
		activity.finish();
		AppManager.getInstance().killAllActivity();
	}

}
