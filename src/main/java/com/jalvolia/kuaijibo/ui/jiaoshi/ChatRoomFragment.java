package com.jalvolia.kuaijibo.ui.jiaoshi;

import com.jalvolia.kuaijibo.adapter.ChatAdapter;

/**
 * 私聊: the private chat with the room's teacher, a list through the room's chat adapter.
 */
public class ChatRoomFragment extends ChatListFragment {

	public void setSimpleOnLiveChatRoomFragment(ChatAdapter chatAdapter) {
		setOnChatAdapter(chatAdapter);
	}

	/** Scrolls to the last message. */
	public void setVipListBottm() {
		setPublicListBottm();
	}
}
