/*
 * Shows one page per image view in a fixed array and loads the URL at the same index into each
 * view with ImageLoader. Each instantiated view is added as the pager's first child and registered
 * with the JazzyViewPager under its position. destroyItem removes whichever view the
 * JazzyViewPager reports for that position.
 */
package com.jalvolia.kuaijibo.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalvolia.kuaijibo.customview.JazzyViewPager;
import com.jalvolia.kuaijibo.customview.OutlineContainer;

import java.util.ArrayList;
import java.util.List;

public class SimpleImagePagerAdapter extends PagerAdapter {

	private ImageView[] images;
	private JazzyViewPager viewPager;
	private List<String> urls = new ArrayList<String>();
	private Context context;
	public SimpleImagePagerAdapter(Context c,List<String> url,ImageView[] images, JazzyViewPager viewPager) {
		context = c;
		
		urls = url;
		this.images = images;
		this.viewPager = viewPager;
	}

	@Override
	public int getCount() {
		// The page count is the array length, so urls needs at least that many entries.
		return images.length;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// JazzyViewPager may wrap a page in an OutlineContainer, so the container's first child is
		// matched against the page object.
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
	public Object instantiateItem(View view, int position) {
		ImageLoader.getInstance()
				.displayImage(urls.get(position), images[position]);
		((ViewPager) view).addView(images[position], 0);
		viewPager.setObjectForPosition(images[position], position);
		return images[position];
	}


}
