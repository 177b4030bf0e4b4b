/*
 * Holds a chat message for one receiving user and sends it through the room's chat event. Equality
 * and hash add the receiver id to the parent's.
 */
package com.gensee.chat.msg;

import com.gensee.room.RTRoom;
import com.gensee.routine.ChatEventImpl;
import com.gensee.taskret.OnTaskRet;

public class PrivateChatMessage extends AbstractChatMessage {
	private long receiveUserId;

	public long getReceiveUserId() {
		return receiveUserId;
	}

	public void setReceiveUserId(long receiveUserId) {
		this.receiveUserId = receiveUserId;
	}

	@Override
	public void sendChatMessage(OnTaskRet onTaskRet) {
		((ChatEventImpl) RTRoom.getIns().getChatEvent()).chatWithPersion(this, onTaskRet);
	}

	@Override
	public boolean equals(Object object) {
		if (this == object) {
			return true;
		}
		if (super.equals(object) && getClass() == object.getClass()) {
			PrivateChatMessage that = (PrivateChatMessage) object;
			return receiveUserId == that.receiveUserId;
		}
		return false;
	}

	@Override
	public int hashCode() {
		// Folds the 64-bit id by XOR of its high and low halves; id 1 adds 1 to
		// super.hashCode()*31.
		return super.hashCode() * 31 + (int) (receiveUserId ^ (receiveUserId >>> 32));
	}
}
