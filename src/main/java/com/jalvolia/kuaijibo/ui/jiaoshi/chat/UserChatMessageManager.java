package com.jalvolia.kuaijibo.ui.jiaoshi.chat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The private chats of the live room: per user id, the messages sent to and received from that
 * user.
 */
public class UserChatMessageManager {
	private static final UserChatMessageManager ins = new UserChatMessageManager();

	private final Map<Long, List<ChatMessage>> msgLists = new HashMap<Long, List<ChatMessage>>();

	public static UserChatMessageManager getIns() {
		return ins;
	}

	public void addMsg(long userId, ChatMessage msg) {
		getMsgListByUserId(userId).add(msg);
	}

	public List<ChatMessage> getMsgListByUserId(long userId) {
		// A user seen for the first time gets an empty list that is stored, so even a read creates
		// the entry.
		List<ChatMessage> list = msgLists.get(userId);
		if (list == null) {
			list = new ArrayList<ChatMessage>();
			msgLists.put(userId, list);
		}
		// The returned list is the stored one, so adding to it adds to that user's chat.
		return list;
	}
}
