/*
 * Dispatches clicks on the set-password screen by view id. The back controls go back, and tapping
 * the background hides the keyboard. The eye control toggles between showing and masking the
 * password, and the finish control disables itself, stores the trimmed password on the activity
 * and starts MobileRegisterTask on a new thread.
 */
package com.jalvolia.kuaijibo.ui.user;

import android.content.Context;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.jalvolia.kuaijibo.R;

//注册界面点击事件
class SetPassWordClickListener implements View.OnClickListener {

    final SetPassWordActivity activity;

    SetPassWordClickListener(SetPassWordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            //返回button
            case R.id.iv_registration_back:
                activity.onBackPressed();
                break;

            case R.id.iv_registration_back_text:
                activity.onBackPressed();
                break;

            case R.id.lin_setword:
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                break;

            //密码显示或隐藏
            case R.id.zhuce_password:
                // When passwordHidden is true the text is masked, so the plain transformation is
                // applied. The flag is flipped afterwards so it always matches the transformation
                // now in place.
                if (activity.passwordHidden) {
                    activity.passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    activity.passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                activity.passwordHidden = !activity.passwordHidden;
                break;

            //注册完成
            case R.id.tv_registration_finished:
                // The finish control is disabled before the task starts to stop repeat taps;
                // nothing in this listener enables it again.
                activity.commonToast("注册中，请稍后");
                TextView textView = (TextView) activity.findViewById(R.id.tv_registration_finished);
                textView.setEnabled(false);
                activity.password = activity.passwordEdit.getText().toString().trim();
                // trim returns a String, so this branch is taken for any input, including an empty
                // password.
                if (activity.password != null) {
                    new Thread(new MobileRegisterTask(this)).start();
                }
                break;
        }
    }
}
