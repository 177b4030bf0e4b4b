package com.jalvolia.kuaijibo.ui.user;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.Toast;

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

        int focusedId = activity.getCurrentFocus().getId();
        if (s.length() == 1) {
            // the code is the boxes' digits in box order, whichever box was filled first
            activity.enteredCode = "";
            for (int i = 0; i < activity.codeIds.length; i++) {
                activity.enteredCode += ((EditText) activity.findViewById(activity.codeIds[i])).getText().toString();
            }
            for(int j = 0; j < activity.codeIds.length; j++) {
                if (activity.codeIds[j] == focusedId
                        && j + 1 < activity.codeIds.length) {
                    activity.findViewById(activity.codeIds[j + 1]).requestFocus();
                }
            }
        }
        if (activity.enteredCode.equals(activity.expectedCode) && activity.enteredCode != null && !"".equals(activity.enteredCode)) {
            Intent intent = new Intent(activity, SetPassWordAgainActivity.class);
            intent.putExtra("log_out_phone_number", activity.phoneNumber);
            activity.startActivity(intent);
            activity.finish();
        } else if (activity.enteredCode.length() == activity.expectedCode.length() && !activity.enteredCode.equals(activity.expectedCode)
                && ((EditText) activity.findViewById(focusedId)).getText().toString() != null
                && !((EditText) activity.findViewById(focusedId)).getText().toString().equals("")) {
            Toast.makeText(activity, "验证码不正确", Toast.LENGTH_LONG).show();
        }

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

}
