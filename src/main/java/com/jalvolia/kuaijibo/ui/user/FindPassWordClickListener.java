/*
 * Dispatches clicks on the find-password screen by view id. Tapping the background hides the
 * keyboard, either back control goes back, and the clear control empties the phone field. The send
 * control checks the phone number, then starts FindPassWordRunnable on a new thread.
 */
package com.jalvolia.kuaijibo.ui.user;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.jalvolia.kuaijibo.R;

//找回密码界面单击事件监听
class FindPassWordClickListener implements View.OnClickListener {

    final FindPassWordActivity activity;

    FindPassWordClickListener(FindPassWordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            //隐藏键盘
            case R.id.lin_findpasswordactivity:
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                break;
            case R.id.iv_find_pass_word_back:
                activity.onBackPressed();
                break;
            case R.id.iv_find_pass_word_back_text:
                activity.onBackPressed();
                break;
            //手机号删除
            case R.id.find_pass:
                activity.mobileNumEdit.setText("");
                break;
            //发送验证码并验证是否发送成功
            case R.id.tv_find_pw_sent_registration:
                // Disabled at once so repeat taps send nothing. FindPassWordPhoneWatcher enables
                // it again on the next edit of the phone field.
                activity.sentRegistrationLayout.setEnabled(false);
                String phone = activity.mobileNumEdit.getText().toString().trim();
                // phoneValid is set by FindPassWordPhoneWatcher. mobileNumHint turns the entered
                // text into the message shown when the flag is false.
                if (!activity.phoneValid) {
                    String s = activity.mobileNumHint(phone);
                    Toast.makeText(activity, s, Toast.LENGTH_LONG).show();
                } else {
                    // The field is read and trimmed again here. A trimmed length under 11 shows
                    // the format toast and sends nothing.
                    if(activity.mobileNumEdit.getText().toString().trim().length()<11){
                        Toast.makeText(activity,"手机号格式不正确",Toast.LENGTH_LONG).show();
                    }else{
                        // The request runs off the UI thread. Moving on to the code screen is done
                        // by FindPassWordCallback, not by this listener.
                        new Thread(new FindPassWordRunnable(this,phone)).start();
                    }
                }
                break;
        }
    }
}
