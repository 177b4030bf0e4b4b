/*
 * Serializable value object for one chat message and the live session it belongs to; it has only
 * plain accessors.
 */
package com.jalvolia.kuaijibo.domain;

import java.io.Serializable;

public class Chat implements Serializable {

	/**
	 * A fixed serialVersionUID lets data written before a field was added still deserialize, with
	 * the new field left at its default.
	 */
	private static final long serialVersionUID = 1L;
	
	
	
	
	
	/**
	 * Accessors use underscore names such as getChat_name_id, while the fields are camel case, so
	 * a search by field name will not find them.
	 */
	private String chatNameId;
	private String chatName;
	private String lesOnLiveId;
	/**
	 * The cycle is kept as a String here, while Lesson holds its cycle as an Integer;
	 * ChatStore.findChatList also takes it as a String.
	 */
	private String lesCycle;
	private String chatContent;
	private String chatTime;
	private Integer chatGroupId;
	
	

	public String getLes_on_live_id() {
		return lesOnLiveId;
	}
	public void setLes_on_live_id(String lesOnLiveId) {
		this.lesOnLiveId = lesOnLiveId;
	}

	public String getLes_Cycle() {
		return lesCycle;
	}
	public void setLes_Cycle(String lesCycle) {
		this.lesCycle = lesCycle;
	}
	

	
	public String getChat_content() {
		return chatContent;
	}
	public void setChat_content(String chatContent) {
		this.chatContent = chatContent;
	}
	
	
	public String getChat_name() {
		return chatName;
	}
	public void setChat_name(String chatName) {
		this.chatName = chatName;
	}
	public String getChat_name_id() {
		return chatNameId;
	}
	public void setChat_name_id(String chatNameId) {
		this.chatNameId = chatNameId;
	}
	public Integer getChat_group_id() {
		return chatGroupId;
	}
	public void setChat_group_id(Integer chatGroupId) {
		this.chatGroupId = chatGroupId;
	}
	
	
	
	public String getChat_time() {
		return chatTime;
	}
	public void setChat_time(String chatTime) {
		this.chatTime =chatTime;
		
		
	}
	

	

	
	
	
	
	
	
	
	
}
