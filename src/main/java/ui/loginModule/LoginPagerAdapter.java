package ui.loginModule;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import ui.fragment.LoginFragment;

class LoginPagerAdapter extends android.support.v4.app.x {

    final LoginHomeActivity activity;

    LoginPagerAdapter(LoginHomeActivity paramLoginHomeActivity, FragmentManager paramFragmentManager) {
        super(paramFragmentManager);
        this.activity = paramLoginHomeActivity;
    }

    @Override
    public int getCount() {
        return 1;
    }

    @Override
    public Fragment getItem(int paramInt) {
        LoginFragment localLoginFragment = null;
        switch (paramInt) {
            default:
                break;
            case 0:
                this.activity.loginFragment = new LoginFragment();
                localLoginFragment = this.activity.loginFragment;
        }
        return localLoginFragment;
    }
}
