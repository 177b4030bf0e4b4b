/*
 * Click listener for the sign-in screen that dismisses the soft keyboard using the window token of
 * whichever view was tapped; flag 0 asks for no special hide behaviour.
 */
package com.jalvolia.kuaijibo.ui.user;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class HideKeyboardClickListener implements View.OnClickListener
{
    final SignInActivity activity;

    HideKeyboardClickListener(SignInActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        //将键盘隐藏
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }
}
