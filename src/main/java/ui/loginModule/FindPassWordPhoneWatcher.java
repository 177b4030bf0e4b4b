/*
 * Validates the phone field of the find-password screen after each edit. It stores the verdict in
 * the presenter's phoneValid flag and switches the activity's right icon and account backgrounds
 * between the normal and wrong styles.
 */
package ui.loginModule;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import util.CommonUtils;

class FindPassWordPhoneWatcher implements TextWatcher
{
    final FindPassWordPresenter presenter;
    FindPassWordPhoneWatcher(FindPassWordPresenter presenter)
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
        // Only exactly 11 characters are checked. 10 or 12 characters fall to the else branch,
        // which hides the right icon and resets the backgrounds, and phoneValid keeps whatever the
        // last 11-character check set.
        if(s.length() == 11)
        {
            String phone = s.toString();
            presenter.phoneValid = CommonUtils.isMobileNO(phone);
            if(presenter.phoneValid)
            {
                FindPassWordPresenter.activity.setRightNumberVisible(View.VISIBLE);//右中图标为可见时
                FindPassWordPresenter.activity.setLoginAccountBck();
            }
            else
            {
                // An invalid 11-character number still shows the right icon, but with the
                // wrong-style backgrounds.
                FindPassWordPresenter.activity.setRightNumberVisible(View.VISIBLE);
                FindPassWordPresenter.activity.loginAccountWrongBck();
                FindPassWordPresenter.activity.setLoginAccountWrongBck();
                FindPassWordPresenter.activity.setLeftAccountWrongBck();
            }
        }
        else
        {
            FindPassWordPresenter.activity.setLoginAccountBck();
            FindPassWordPresenter.activity.setRightNumberVisible(View.GONE);
            FindPassWordPresenter.activity.loginAccountBck();
            FindPassWordPresenter.activity.setLeftAccountBck();
        }
    }

}
