/*
 * Consumes touches on its view while adImageUrls holds zero or one entry, so nothing scrolls; with
 * two or more, returning false lets the view handle them.
 */
package com.jalvolia.kuaijibo.ui.home;

import android.view.MotionEvent;
import android.view.View;

class BannerTouchListener implements View.OnTouchListener {
	final XuanGouActivity activity;

    BannerTouchListener(XuanGouActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (activity.adImageUrls.size() == 0 || activity.adImageUrls.size() == 1) {
			return true;
		} else {
			return false;
		}
	}
}
