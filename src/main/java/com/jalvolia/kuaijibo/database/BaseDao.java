/*
 * Base for the DAOs. The constructor opens the app database through KuaijiboDbHelper, using
 * getWritableDatabase or getReadableDatabase as isWrite selects, and closeDB releases it.
 */
package com.jalvolia.kuaijibo.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * 数据库基础类
 */
public class BaseDao {

	public Context context ;
	public KuaijiboDbHelper kuaijiboDBHelper ;
	public SQLiteDatabase db;
	public Cursor cursor;

	
	public BaseDao(Context contxt, boolean isWrite) {
		this.context = contxt ;
		kuaijiboDBHelper = new KuaijiboDbHelper(this.context) ;
		//获得可写或只读的db资源
		if(isWrite)
			db = kuaijiboDBHelper.getWritableDatabase() ;
		else
			db = kuaijiboDBHelper.getReadableDatabase() ;
	}
	
	/**
	 * 关闭db和cursor，释放资源（仅当cursor不为null时）
	 * @param cursor
	 * @param db
	 */
	public void closeDB(Cursor cursor ,SQLiteDatabase db){
		// Both the cursor and db are closed only when a cursor exists; with a null cursor, db
		// stays open.
		if (cursor != null) {
			cursor.close(); 
			db.close(); 
		}
	}
	
}
