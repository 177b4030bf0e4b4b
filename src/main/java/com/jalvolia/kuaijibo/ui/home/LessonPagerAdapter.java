/*
 * Feeds the classroom ViewPager from JiaoShiActivity.pageViews and uses each page's View itself as
 * the page key, so instantiating a page attaches that view and destroying it detaches the same
 * view.
 */
package com.jalvolia.kuaijibo.ui.home;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 教室页面的ViewPager适配器
 */
class LessonPagerAdapter extends PagerAdapter {
    final JiaoShiActivity activity;

    LessonPagerAdapter(JiaoShiActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // The count follows the shared list, so notifyDataSetChanged must be called after
        // pageViews changes or the pager keeps its old pages.
        return activity.pageViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView(activity.pageViews.get(position));
    }

    @Override
    public Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView(activity.pageViews.get(position));
        return activity.pageViews.get(position);
    }
}
