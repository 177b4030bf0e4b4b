/*
 * Appends the ImageView given at construction to XuanGouActivity's indicatorContainer when run;
 * like any view change, it must run on the UI thread.
 */
package com.jalvolia.kuaijibo.ui.home;

import android.widget.ImageView;

class AddBannerRunnable implements Runnable {
	final XuanGouActivity activity;
	final ImageView imageView;

    AddBannerRunnable(XuanGouActivity activity, ImageView source) {
		this.activity = activity;
		imageView = source;
	}

	@Override
	public void run() {
		activity.indicatorContainer.addView(imageView);
	}
}
