/*
 * A chat message for the whole room, sent through the room's chat event, with no receiver id.
 */
package com.gensee.chat.msg;

import com.gensee.room.RTRoom;
import com.gensee.routine.ChatEventImpl;
import com.gensee.taskret.OnTaskRet;

public class PublicChatMessage extends AbstractChatMessage {

	@Override
	public void sendChatMessage(OnTaskRet onTaskRet) {
		((ChatEventImpl) RTRoom.getIns().getChatEvent()).chatWithPublic(this, onTaskRet);
	}

}
