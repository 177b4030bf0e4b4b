/*
 * Validates the sign-in phone field after each edit, writes SignInPresenter.phoneValid and updates
 * the activity's right icon and account backgrounds.
 */
package ui.loginModule;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import util.CommonUtils;

class SignInPhoneWatcher implements TextWatcher
{
    final SignInPresenter presenter;
    SignInPhoneWatcher(SignInPresenter presenter)
    {
        this.presenter = presenter;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Validation runs only at exactly 11 characters. Any other length, such as 10 mid-typing,
        // hides the icon and resets the backgrounds, while phoneValid keeps its previous value.
        if(s.length() == 11)
        {
            String phone = s.toString();
            presenter.phoneValid = CommonUtils.isMobileNO(phone);
            if(presenter.phoneValid)
            {
                SignInPresenter.activity.setRightNumberVisible(View.VISIBLE);//右中图标为可见时
                SignInPresenter.activity.setLoginAccountBck();
            }
            else
            {
                // An invalid 11-character entry keeps the icon visible and switches to the
                // wrong-style backgrounds.
                SignInPresenter.activity.setRightNumberVisible(View.VISIBLE);
                SignInPresenter.activity.loginAccountWrongBck();
                SignInPresenter.activity.setLeftAccountWrongBck();
                SignInPresenter.activity.setLoginAccountWrongBck();


            }
        }
        else
        {
            SignInPresenter.activity.setLoginAccountBck();
            SignInPresenter.activity.setRightNumberVisible(View.GONE);
            SignInPresenter.activity.loginAccountBck();
            SignInPresenter.activity.setLeftAccountBck();
        }
    }
}
