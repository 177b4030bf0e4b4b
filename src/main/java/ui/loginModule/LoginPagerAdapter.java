/*
 * Supplies the single page of the login pager, a LoginFragment, and stores the created fragment in
 * LoginHomeActivity.loginFragment so the activity can reach it.
 */
package ui.loginModule;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import ui.fragment.LoginFragment;

class LoginPagerAdapter extends FragmentPagerAdapter {

    final LoginHomeActivity activity;

    LoginPagerAdapter(LoginHomeActivity activity, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return 1;
    }

    @Override
    public Fragment getItem(int position) {
        LoginFragment fragment = null;
        // With getCount fixed at 1, only position 0 is requested; any other position would return
        // null.
        switch (position) {
            default:
                break;
            case 0:
                this.activity.loginFragment = new LoginFragment();
                fragment = this.activity.loginFragment;
        }
        return fragment;
    }
}
