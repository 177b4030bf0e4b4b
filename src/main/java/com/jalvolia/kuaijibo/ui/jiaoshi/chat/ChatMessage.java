/*
 * A plain holder for one chat message: its text, rich form, time, sender id and name, and the id
 * of the user it is sent to. Each field is filled through its setter, and only the rich form and
 * sender name have getters here.
 */
package com.jalvolia.kuaijibo.ui.jiaoshi.chat;

/**
 * One live-room chat message: its text, rich form, sender, addressee and time.
 */
public class ChatMessage {
	private String msg;
	private String rich;
	private long time;
	private long mSendID;
	private String mSendName;
	private long receiveUserId;

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getRich() {
		return rich;
	}

	public void setRich(String rich) {
		this.rich = rich;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public void setmSendID(long mSendID) {
		this.mSendID = mSendID;
	}

	public String getmSendName() {
		return mSendName;
	}

	public void setmSendName(String mSendName) {
		this.mSendName = mSendName;
	}

	public void setReceiveUserId(long receiveUserId) {
		this.receiveUserId = receiveUserId;
	}
}
