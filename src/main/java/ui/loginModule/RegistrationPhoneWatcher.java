/*
 * Checks the registration phone field after each edit and records the result in
 * RegistrationPresenter.phoneValid. It also switches the activity's right icon and account
 * backgrounds between the normal and wrong styles.
 */
package ui.loginModule;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import util.CommonUtils;

class RegistrationPhoneWatcher implements TextWatcher
{
    final RegistrationPresenter presenter;

    RegistrationPhoneWatcher(RegistrationPresenter presenter)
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
        // The number is tested only at exactly 11 characters. Shorter or longer text, such as 10
        // digits while typing, hides the icon, restores the normal backgrounds and leaves
        // phoneValid at its last value.
        if(s.length() == 11)
        {
            String phone = s.toString();
            presenter.phoneValid = CommonUtils.isMobileNO(phone);
            if(presenter.phoneValid)
            {
                RegistrationPresenter.activity.setRightNumberVisible(View.VISIBLE);//右中图标为可见时
                RegistrationPresenter.activity.setLoginAccountBck();
            }
            else
            {
                // The icon stays visible for an invalid number; only the backgrounds change to the
                // wrong style.
                RegistrationPresenter.activity.setRightNumberVisible(View.VISIBLE);
                RegistrationPresenter.activity.loginAccountWrongBck();
                RegistrationPresenter.activity.setLoginAccountWrongBck();
                RegistrationPresenter.activity.setLeftAccountWrongBck();
            }
        }
        else
        {
            RegistrationPresenter.activity.setLoginAccountBck();
            RegistrationPresenter.activity.setRightNumberVisible(View.GONE);
            RegistrationPresenter.activity.loginAccountBck();
            RegistrationPresenter.activity.setLeftAccountBck();
        }
    }
}
