/*
 * Supplies a ViewPager with the views in the owning activity's pageViews list. The page at each
 * position is that list's view, added to the pager when created and removed when destroyed.
 */
package com.jalvolia.kuaijibo.ui.jiaoshi;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

class CertificatePagerAdapter extends PagerAdapter {
	final CertificateShowActivity activity;
	
	CertificatePagerAdapter(CertificateShowActivity activity){
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.pageViews.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Each page object is the view itself, so comparing identity is enough.
		return (view == object);
	}

	@Override
	public void destroyItem(View container, int position, Object view) {
		((ViewPager) container).removeView(activity.pageViews.get(position));
	}

	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager) container).addView(activity.pageViews.get(position));
		return activity.pageViews.get(position);
	}
}
