/*
 * Adds, lists, updates and deletes rows of the useraddress table, sending each statement through
 * SQLiteInstrumentation on the inherited db. Delete and update match rows by id, reads match by
 * user_id, and the methods then pass cursor and db to closeDB.
 */
package com.jalvolia.kuaijibo.dao;

import android.content.Context;

import com.blueware.agent.android.instrumentation.SQLiteInstrumentation;
import com.jalvolia.kuaijibo.database.BaseDao;
import com.jalvolia.kuaijibo.domain.UserAddress;

import java.util.ArrayList;

/**
 * 
 *功能:地址数据库管理类
 *
 */
public class UserAddressDao extends BaseDao {

	public UserAddressDao(Context context, boolean writable) {
		super(context, writable);
	}
	
	/**
	 * 添加地址数据
	 * 
	 */
	public void insertUserAddress(UserAddress address) {
		if (db.isOpen()) {
		
			// No id is supplied, so its value is left to the table definition.
			SQLiteInstrumentation.execSQL(db, "insert into useraddress(user_id,name,phone_number,post_code,localstreet) values (?,?,?,?,?)",
					new Object[] {address.getUserId(), address.getName(),address.getPhoneNumber(), address.getPostCode(),
					address.getLocalstreet() });
			
		}
		closeDB(cursor, db);
	}
	
	/**
	 * 根据地址的id删除对应地址信息
	 * 
	 * @param id
	 */
	public void deleteUserAddress(int id) {
		if (db.isOpen()) {
			// An id with no matching row deletes nothing.
			SQLiteInstrumentation.execSQL(db, "delete from useraddress where id = ?", new Object[] { id});
		}
		closeDB(cursor, db);
	}
	
	
	/**
	 * 获取用户地址信息
	 * 
	 * @param userid
	 * @return
	 */
	public ArrayList<UserAddress> findUserAddressByUserId(String userid) {
		ArrayList<UserAddress> list = new ArrayList<>();
		if (db.isOpen()) {
			// Reads select * by position, so this depends on the column order id, user_id, name,
			// phone_number, post_code, localstreet. A null userid is bound as the text "null".
			cursor = SQLiteInstrumentation.rawQuery(db, "select * from useraddress where user_id = ?", new String[] { "" + userid });
			while (cursor.moveToNext()) {
				UserAddress address = new UserAddress();
				address.setId(cursor.getInt(0));
				address.setUserId(cursor.getString(1));
				address.setName(cursor.getString(2));
				address.setPhoneNumber(cursor.getString(3));
				address.setPostCode(cursor.getString(4));
				address.setLocalstreet(cursor.getString(5));
				list.add(address);
			}
			closeDB(cursor, db);
		}
		return list;
	}
	
	/**
	 * 修改地址信息
	 * 
	 * @param id
	 */
	public void updateUserAddressById(int id, UserAddress address) {
		if (db.isOpen()) {
			// Only the four contact fields change and user_id stays as it was; if id matches no
			// row, nothing is updated.
			SQLiteInstrumentation.execSQL(db,
					"update "+" useraddress "+" set name = ?,phone_number = ?,post_code = ?,localstreet = ? where id = ?",
					new Object[] { address.getName(), address.getPhoneNumber(), address.getPostCode(),address.getLocalstreet(),id});
		}
		closeDB(cursor, db);
	}
}
