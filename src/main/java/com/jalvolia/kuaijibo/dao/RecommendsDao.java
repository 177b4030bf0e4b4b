/*
 * Saves, checks, deletes and reads entries of the recommends table through the inherited db and
 * cursor, using bound placeholders for ids and values. getRecommendsID works as an existence test,
 * and getRecommends reads only the first row of the table.
 */
package com.jalvolia.kuaijibo.dao;

import android.content.Context;

import com.jalvolia.kuaijibo.database.BaseDao;
import com.jalvolia.kuaijibo.domain.Recommends;

public class RecommendsDao extends BaseDao {

	public RecommendsDao(Context context, boolean writable) {
		super(context, writable);
	}
	/**
	 * 插入
	 * @param recommends
	 */
	public void insertRecommends(Recommends recommends){
		if (db.isOpen()) {
			db.execSQL("insert into recommends (id,m_content_begin_time,m_content_end_time,m_content_im,m_body_title,"
					+ "m_body_content)"+
					" values (?,?,?,?,?,?)", 
					new Object[] { recommends.getId(),recommends.getContentBeginTime(),recommends.getContentEndTime(),
									recommends.getContentIM(),recommends.getBodyTitle(),recommends.getBodyContent()});
		}
		closeDB(cursor, db);
	}
	/**
	 * 根据id查询推荐是否存在
	 * @return
	 */
	public Integer getRecommendsID(Integer id){
		// This stays null when no row has this id or the database is not open, so a non-null
		// result means the entry exists.
		Integer recommendsID = null;
		if (db.isOpen()) {
			cursor = db.rawQuery("select r.id from recommends r where r.id = ?" ,new String[]{String.valueOf(id)});
			while (cursor.moveToNext()) {
				recommendsID = cursor.getInt(0);
			}
			closeDB(cursor,db);
		}
		return recommendsID;
	}
	/**
	 * 根据id删除推荐
	 */
	public void  deleteRecommends(Integer id){
		if (db.isOpen()) {
			db.execSQL("delete from recommends where id = ?",new Object[]{id});
		}
		closeDB(cursor,db);
	}
	/**
	 * 删除所有
	 */
	public void  deleteRecommends(){
		if (db.isOpen()) {
			db.execSQL("delete from recommends ");
		}
		closeDB(cursor,db);
	}
	/**
	 * 获取
	 * @return
	 */
	public Recommends getRecommends(){
		Recommends recommends = new Recommends();
		if (db.isOpen()) {
			cursor = db.rawQuery("select r.id," +
					"r.m_content_begin_time,r.m_content_end_time,r.m_content_im,r.m_body_title,r.m_body_content "
					+ "from recommends r ", 
					null);
			// An empty table gives null, while a database that is not open gives an empty
			// Recommends object instead.
			if (!cursor.moveToFirst()) {
				closeDB(cursor,db);
				return null;
			}
			recommends.setId(cursor.getInt(0));
			recommends.setContentBeginTime(cursor.getString(1));
			recommends.setContentEndTime(cursor.getString(2));
			recommends.setContentIM(cursor.getString(3));
			recommends.setBodyTitle(cursor.getString(4));
			recommends.setBodyContent(cursor.getString(5));
			closeDB(cursor,db);
		}
		return recommends;
	}

}
