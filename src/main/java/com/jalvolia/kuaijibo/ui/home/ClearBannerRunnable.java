/*
 * Runnable that removes every child of XuanGouActivity's indicatorContainer, undoing
 * AddBannerRunnable's additions.
 */
package com.jalvolia.kuaijibo.ui.home;

class ClearBannerRunnable implements Runnable {
	final XuanGouActivity activity;

    ClearBannerRunnable(XuanGouActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.indicatorContainer.removeAllViews();
	}
}
