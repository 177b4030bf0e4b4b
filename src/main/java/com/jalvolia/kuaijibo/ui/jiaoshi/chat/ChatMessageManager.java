package com.jalvolia.kuaijibo.ui.jiaoshi.chat;

import java.util.ArrayList;
import java.util.List;

/**
 * The public chat of the live room, in the order the messages came.
 */
public class ChatMessageManager {
	/**
	 * One shared instance for the process; its list is never cleared in this class.
	 */
	private static final ChatMessageManager ins = new ChatMessageManager();

	private final List<ChatMessage> msgList = new ArrayList<ChatMessage>();

	public static ChatMessageManager getIns() {
		return ins;
	}

	public void addMsg(PublicChatMessage msg) {
		msgList.add(msg);
	}

	/**
	 * Returns the live list, so callers see later additions.
	 */
	public List<ChatMessage> getMsgList() {
		return msgList;
	}
}
