package com.jalvolia.kuaijibo.ui.jiaoshi;

/**
 * 私聊: the private chat with the room's teacher, a list through the room's chat adapter.
 */
public class ChatRoomFragment extends ChatListFragment {

	/** Scrolls to the last message. */
	public void setVipListBottm() {
		// Same list and adapter handling as the public chat; only the method name differs.
		setPublicListBottm();
	}
}
