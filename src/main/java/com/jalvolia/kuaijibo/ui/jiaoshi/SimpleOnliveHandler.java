/*
 * On any message, reinitialises the chat adapter for the current targetUserId. It then calls the
 * public list's bottom method if the pager is on page 0, and otherwise the VIP list's.
 */
package com.jalvolia.kuaijibo.ui.jiaoshi;

import android.os.Handler;
import android.os.Message;

class SimpleOnliveHandler extends Handler {
	final SimpleOnliveVideoActivity activity;

	SimpleOnliveHandler(SimpleOnliveVideoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.chatAdapter.init(activity.targetUserId);
		if (activity.viewPager.getCurrentItem() == 0) {
			activity.chatListFragment.setPublicListBottm();
		} else {
			activity.chatRoomFragment.setVipListBottm();
		}
	}
}
