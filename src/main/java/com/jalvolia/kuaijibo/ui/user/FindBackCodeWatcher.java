/*
 * Rebuilds the find-back code from the four code boxes on each single-character edit, moves focus
 * on to the next box, and once the code is four digits opens SetPassWordAgainActivity with the
 * phone number and code, then finishes this screen. One watcher is shared by all four boxes, so it
 * finds the edited box through the current focus, not through its arguments.
 */
package com.jalvolia.kuaijibo.ui.user;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

//找回密码界面验证码验证监听
class FindBackCodeWatcher implements TextWatcher {
    final VerificationCodeByFindBackPWActivity activity;

    FindBackCodeWatcher(VerificationCodeByFindBackPWActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // Focus is read before it moves, so this is the box just typed into. An edit that leaves 0
        // or 2 or more characters skips both the rebuild and the refocus.
        int focusedId = activity.getCurrentFocus().getId();
        if (s.length() == 1) {
            // the code is the boxes' digits in box order, whichever box was filled first
            activity.enteredCode = "";
            for (int i = 0; i < activity.codeIds.length; i++) {
                activity.enteredCode += ((EditText) activity.findViewById(activity.codeIds[i])).getText().toString();
            }
            // Example: typing into the box at index 1 moves focus to index 2. The box at index 3
            // has no next box, so focus stays there.
            for(int j = 0; j < activity.codeIds.length; j++) {
                if (activity.codeIds[j] == focusedId
                        && j + 1 < activity.codeIds.length) {
                    activity.findViewById(activity.codeIds[j + 1]).requestFocus();
                }
            }
        }
        // four digits go on with the new password; the server checks the code with it
        if (activity.enteredCode.matches("\\d{4}")) {
            Intent intent = new Intent(activity, SetPassWordAgainActivity.class);
            intent.putExtra("log_out_phone_number", activity.phoneNumber);
            intent.putExtra("find_back_code_number", activity.enteredCode);
            activity.startActivity(intent);
            activity.finish();
        }

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

}
