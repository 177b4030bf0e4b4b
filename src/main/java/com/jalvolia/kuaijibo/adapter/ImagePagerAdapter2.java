/*
 * Shows one page per image view in a fixed array and loads the URL at the same index into each
 * page. Each page is attached to the container and recorded with the JazzyViewPager under its
 * position. Every instantiated page gets an ImagePagerClickListener pointing back at this adapter.
 * destroyItem removes whichever view the JazzyViewPager finds for the position.
 */
package com.jalvolia.kuaijibo.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalvolia.kuaijibo.customview.JazzyViewPager;
import com.jalvolia.kuaijibo.customview.OutlineContainer;

import java.util.ArrayList;
import java.util.List;

public class ImagePagerAdapter2 extends PagerAdapter {
	public static boolean openClick = false;

	ImageView[] images;
	List<String> urls = new ArrayList<String>();
	Context context;

	JazzyViewPager viewPager;

	public ImagePagerAdapter2() {
		// getCount reports one page here, while urls stays empty and viewPager stays null.
		images = new ImageView[1];
	}

	public ImagePagerAdapter2(ImageView[] images, JazzyViewPager viewPager,
			List<String> list, Context context) {
		this.images = images;
		this.viewPager = viewPager;
		urls = list;
		this.context = context;
	}

	@Override
	public int getCount() {
		// The page count follows the array length, so urls needs at least as many entries.
		return images.length;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		if (view instanceof OutlineContainer) {
			return ((OutlineContainer) view).getChildAt(0) == object;
		} else {
			return view == object;
		}
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView(viewPager.findViewFromObject(position));
	}

	@Override
	public Object instantiateItem(ViewGroup container, final int position) {
		ImageLoader.getInstance()
				.displayImage(urls.get(position), images[position]);
		((ViewPager) container).addView(images[position], 0);
		viewPager.setObjectForPosition(images[position], position);

		// A new listener is set each time the page is instantiated and replaces the one before.
		images[position].setOnClickListener(new ImagePagerClickListener(this));

		return images[position];
	}

}
