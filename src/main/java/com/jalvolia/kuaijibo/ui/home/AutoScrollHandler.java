/*
 * Drives banner auto-scroll: each message 1 moves galleryPager one page forward and queues another
 * message 1 on activity.handler three seconds later; other codes are ignored.
 */
package com.jalvolia.kuaijibo.ui.home;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class AutoScrollHandler extends Handler {
	final XuanGouActivity activity;

	AutoScrollHandler(XuanGouActivity activity, Looper looper) {
		super(looper);
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch(msg.what) {
		case 1:
			activity.galleryPager.setCurrentItem(1 + activity.galleryPager.getCurrentItem());
			activity.handler.sendEmptyMessageDelayed(1, 3000L);
			break;
		default:
			break;
		}
	}
}
