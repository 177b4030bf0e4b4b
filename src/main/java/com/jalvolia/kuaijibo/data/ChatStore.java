/*
 * Saves chat messages and finds them by live id and cycle, building a fresh ChatDao from the
 * shared context on each call.
 */
package com.jalvolia.kuaijibo.data;

import android.content.Context;

import com.jalvolia.kuaijibo.dao.ChatDao;
import com.jalvolia.kuaijibo.domain.Chat;

import java.util.ArrayList;

public class ChatStore extends BaseStore {

	public ChatStore(Context context) {
		super(context);
		
	}
	/**
	 * 数据持久化
	 */
	public void insertChat(Chat chat)
	{
		ChatDao chatDao = new ChatDao(context, true);
		chatDao.insertChat(chat);
		
	}
	
	
	public ArrayList<Chat> findChatList(String les_on_live_id,String les_Cycle)
	{
		// Lookup passes false to the DAO, while insertChat passes true.
		ChatDao chatDao = new ChatDao(context, false);
		return chatDao.findChatList(les_on_live_id, les_Cycle);
		
	}
	
	

}
