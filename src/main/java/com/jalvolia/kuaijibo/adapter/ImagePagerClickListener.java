/*
 * Holds the ImagePagerAdapter2 passed at construction. Its click handler has an empty body, so
 * clicks do nothing.
 */
package com.jalvolia.kuaijibo.adapter;

import android.view.View;

class ImagePagerClickListener implements View.OnClickListener {
	final ImagePagerAdapter2 imagePagerAdapter2;

	ImagePagerClickListener(ImagePagerAdapter2 adapter) {
		imagePagerAdapter2 = adapter;
	}

	@Override
	public void onClick(View v) {

	}

}
