/*
 * Appends chat messages to the chat table and reads back all messages for one live lesson id and
 * cycle, each mapped to a Chat. Both methods end with BaseDao.closeDB, which closes the database
 * only once a query has set the cursor. After that, an instance that has run findChatList can no
 * longer serve another call.
 */
package com.jalvolia.kuaijibo.dao;

import android.content.Context;

import com.jalvolia.kuaijibo.database.BaseDao;
import com.jalvolia.kuaijibo.domain.Chat;

import java.util.ArrayList;

public class ChatDao extends BaseDao {

	public ChatDao(Context contxt, boolean isWrite) {
		super(contxt, isWrite);
	}
	
	/**
	 * 插入数据
	 * @param chat
	 */
	public void insertChat(Chat chat){
			if (db.isOpen()) {
				// The seven values are bound by position and must stay in the same order as the
				// column list.
				db.execSQL("insert into chat(les_on_live_id,les_cycle,chat_content,chat_name,"
						+ "chat_name_id,chat_group_id,chat_time) values (?,?,?,?,?,?,?)",new Object[]{
						chat.getLes_on_live_id(),chat.getLes_Cycle(),chat.getChat_content(),chat.getChat_name(),
						chat.getChat_name_id(),chat.getChat_group_id(),chat.getChat_time()});
			}
			closeDB(cursor,db);
	}

	/**
	 * 根据lesOnLiveId和lesCycle查询聊天记录
	 * @param lesOnLiveId
	 * @param lesCycle
	 * @return
	 */
	public ArrayList<Chat> findChatList(String lesOnLiveId,String lesCycle){
		ArrayList<Chat> chats = new ArrayList<Chat>();
		if (db.isOpen()) {
			cursor = db.rawQuery("select * from chat where les_on_live_id = ? and les_cycle = ?",new String[]{lesOnLiveId,lesCycle});
			Chat chat = null;
			while (cursor.moveToNext()) {
				chat = new Chat();
				// Columns are looked up by name, so this mapping does not depend on the column
				// order that select * returns.
				chat.setLes_on_live_id(cursor.getString(cursor.getColumnIndex("les_on_live_id")));
				chat.setLes_Cycle(cursor.getString(cursor.getColumnIndex("les_cycle")));
				chat.setChat_content(cursor.getString(cursor.getColumnIndex("chat_content")));
				chat.setChat_name(cursor.getString(cursor.getColumnIndex("chat_name")));
				chat.setChat_name_id(cursor.getString(cursor.getColumnIndex("chat_name_id")));
				chat.setChat_group_id(cursor.getInt(cursor.getColumnIndex("chat_group_id")));
				chat.setChat_time(cursor.getString(cursor.getColumnIndex("chat_time")));
				chats.add(chat);
			}
			closeDB(cursor,db);
		}
		return chats;
	}
}
