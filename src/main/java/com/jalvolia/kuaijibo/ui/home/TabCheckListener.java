/*
 * Switches HomeActivity's tab host when a radio button in the tab bar is checked, mapping each of
 * four button ids to a tab tag.
 */
package com.jalvolia.kuaijibo.ui.home;

import android.widget.RadioGroup;

import com.jalvolia.kuaijibo.R;

/**
 * 首页选择器按钮事件
 */
class TabCheckListener implements RadioGroup.OnCheckedChangeListener {
    final HomeActivity activity;

    TabCheckListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each tag must equal the tag its tab was registered with in the tab host; any other
        // checked id falls through the switch and leaves the current tab unchanged.
        switch (checkedId) {
            case R.id.home_tab_index:
                activity.tabHost.setCurrentTabByTag("INDEX_ACTIVITY");
                break;
            case R.id.home_tab_xuangou:
                activity.tabHost.setCurrentTabByTag("XUANGOU_ACTIVITY");
                break;
            case R.id.home_tab_jiaoshi:
                activity.tabHost.setCurrentTabByTag("JIAOSHI_ACTIVITY");
                break;
            case R.id.home_tab_zhanghu:
                activity.tabHost.setCurrentTabByTag("ZHANGHU_ACTIVITY");
                break;
        }
    }
}
