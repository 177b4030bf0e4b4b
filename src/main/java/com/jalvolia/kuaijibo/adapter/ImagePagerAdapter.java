/*
 * Pages endlessly through a fixed array of image views. Each pager position maps onto an index
 * equal to the position modulo the array length, and ImageLoader loads the URL at that index into
 * that view. Instantiating a page moves the shared view into the pager, detaching it from any
 * earlier parent first, and registers it with the JazzyViewPager. destroyItem leaves views where
 * they are, and setList swaps the URLs, views and pager used by later pages.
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

public class ImagePagerAdapter extends PagerAdapter {

	private ImageView[] images;
	private JazzyViewPager viewPager;
	private List<String> urls = new ArrayList<String>();
	private Context context;
	public ImagePagerAdapter(Context context,List<String> url,ImageView[] images, JazzyViewPager viewPager) {
		urls = url;
		this.images = images;
		this.viewPager = viewPager;
		this.context = context;
	}

	public void  setList(List<String> url,ImageView[] images, JazzyViewPager viewPager){
		urls = url;
		this.images = images;
		this.viewPager = viewPager;
	}

	@Override
	public int getCount() {
		// Integer.MAX_VALUE lets paging continue without end, with positions wrapping onto the
		// images array.
		return Integer.MAX_VALUE;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		if (view instanceof OutlineContainer) {
			// When JazzyViewPager wraps a page in an OutlineContainer, the page object is the
			// container's first child, so that child is compared instead.
			return ((OutlineContainer) view).getChildAt(0) == object;
		} else {
			return view == object;
		}
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		// Views are reused and re-parented in instantiateItem
	}

	@Override
	public Object instantiateItem(View view, int position) {
		// With 3 images, position 7 gives index 1, so urls.get(1) loads into images[1]. urls needs
		// at least images.length entries.
		ImageLoader.getInstance()
				.displayImage(urls.get(position%images.length), images[position%images.length]);
		// A view that already has a parent is removed from it first, because addView throws
		// IllegalStateException for such a view.
		if(images[position%images.length].getParent()==null){
			((ViewPager) view).addView(images[position%images.length], 0);
		}else{
			((ViewGroup)(images[position%images.length].getParent())).removeView(images[position%images.length]);
			((ViewPager) view).addView(images[position%images.length], 0);
		}
		// The view is registered under the wrapped index, not the raw position.
		viewPager.setObjectForPosition(images[position%images.length], position%images.length);
		return images[position%images.length];
	}

}
