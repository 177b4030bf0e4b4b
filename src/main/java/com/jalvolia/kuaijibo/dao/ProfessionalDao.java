/*
 * Writes, deletes and reads rows of the professional table through the inherited db and cursor,
 * binding insert values to placeholders and copying query columns into Professional by position.
 * Only the single-item insert writes pro_number; rows added by the list insert keep the column's
 * default there. Reads return a list, one Professional filled from the last matching row, or the
 * table's column count. Most methods guard on db.isOpen() and end with closeDB(cursor, db).
 */
package com.jalvolia.kuaijibo.dao;

import android.content.Context;

import com.jalvolia.kuaijibo.database.BaseDao;
import com.jalvolia.kuaijibo.domain.Professional;

import java.util.ArrayList;

public class ProfessionalDao extends BaseDao {

	public ProfessionalDao(Context context, boolean writable) {
		super(context, writable);
	}
	
	/**
	 * 插入
	 * @param list
	 */
	public void insertProfessionalByList(ArrayList<Professional> list){
		if(db.isOpen()){
			// One insert runs per element, in list order; an empty list runs no statement.
			for (int i = 0; i < list.size(); i++) {
				Professional p = list.get(i);
				db.execSQL("insert into professional(id,pro_head_name,pro_head_im,pro_content_im,pro_body_im,pro_body_title,pro_body_desc,teas_id) values (?,?,?,?,?,?,?,?)", 
						new Object[] { p.getId(),p.getHeadName(),p.getHeadIM(),p.getContentIM(),p.getBodyIM(),
								p.getBodyTitle(),p.getBodyDesc(),p.getTeachersID()});
			}
		}
		closeDB(cursor, db);
		
	}
	public void insertProfessional(Professional p){
		if(db.isOpen()){
			db.execSQL("insert into professional(id,pro_head_name,pro_head_im,pro_content_im,pro_body_im,pro_body_title,"
					+ "pro_body_desc,teas_id,pro_number)" +
					" values (?,?,?,?,?,?,?,?,?)", 
					new Object[] { p.getId(),p.getHeadName(),p.getHeadIM(),p.getContentIM(),p.getBodyIM(),
									p.getBodyTitle(),p.getBodyDesc(),p.getTeachersID(),p.getProNumber()});
			
		}
		closeDB(cursor, db);
	}
	/**
	 * 查询专业表的列数
	 * @return
	 */
	public Integer getProfessionalColumnCount(){
		// This gives how many columns select * yields, not how many rows, so an empty table still
		// reports the full column count. There is no isOpen check here.
		cursor = db.rawQuery("select * from professional ", null);
		return cursor.getColumnCount();
	}
	
	/**
	 * 根据专业id逐个查询专业，始终返回null
	 * @param list
	 * @return
	 */
	public Integer getProfessionalID(ArrayList<Integer> list){
		if (db.isOpen()) {
			// Each id runs its own query, reassigning the shared cursor field.
			for (int i = 0; i < list.size(); i++) {
				Integer id = list.get(i);
				cursor = db.rawQuery("select p.id from professional p where p.id = ? ",
						new String[]{String.valueOf(id)});
				while (cursor.moveToNext()) {
					Integer profession_id = cursor.getInt(0);
					if(profession_id==null){
						break;
					}
				}
			}
		}
		closeDB(cursor, db);
		return null;
	}
	/**
	 * 删除
	 */
	public void deleteProfessiona(){
		if (db.isOpen()) {
			db.execSQL("delete from professional");
		}
		closeDB(cursor, db);
	}
	/**
	 * 根据专业类型删除
	 */
	public void deleteProfessionalByNumber(Integer number){
		if (db.isOpen()) {
			// Only rows whose pro_number equals number are removed; other types stay.
			db.execSQL("delete from professional where pro_number = ?", new Object[]{number});
		}
		closeDB(cursor, db);
	}
	
	
	/**
	 * 查询专业
	 * @return
	 */
	public ArrayList<Professional> findProfessionalList(){
		ArrayList<Professional> list = new ArrayList<Professional>();
		if (db.isOpen()) {
			// pro_number is not selected, so the Professional objects in this list never have it
			// set.
			cursor = db.rawQuery("select p.id,p.pro_head_name,p.pro_head_im,p.pro_content_im,p.pro_body_im,p.pro_body_title,"
					+ "p.pro_body_desc,p.teas_id "
					+ "from professional p",	null);
			while (cursor.moveToNext()) {
				
				Professional professional = new Professional();
				professional.setId(cursor.getInt(0));
				professional.setHeadName(cursor.getString(1));
				professional.setHeadIM(cursor.getString(2));
				professional.setContentIM(cursor.getString(3));
				professional.setBodyIM(cursor.getString(4));
				professional.setBodyTitle(cursor.getString(5));
				professional.setBodyDesc(cursor.getString(6));
				professional.setTeachersID(cursor.getString(7));
				list.add(professional);
			}
		}
		closeDB(cursor, db);
		return list;
	}
	/**
	 * 根据num获取
	 * @param pro_number
	 * @return
	 */

	public Professional getProfessionalBypro_number(Integer pro_number){
		Professional professional = new Professional();
		if (db.isOpen()) {
			String sql = "select p.id,p.pro_head_name,p.pro_head_im,p.pro_content_im,p.pro_body_im,p."
					+ "pro_body_title,p.pro_body_desc,p.teas_id,p.pro_number "
					+ "from professional p where p.pro_number = "+pro_number;
			cursor = db.rawQuery(sql, null);
			// The same object is overwritten for each matching row. If two rows share a
			// pro_number, the values of the one read last are returned.
			while (cursor.moveToNext()) {
				professional.setId(cursor.getInt(0));
				professional.setHeadName(cursor.getString(1));
				professional.setHeadIM(cursor.getString(2));
				professional.setContentIM(cursor.getString(3));
				professional.setBodyIM(cursor.getString(4));
				professional.setBodyTitle(cursor.getString(5));
				professional.setBodyDesc(cursor.getString(6));
				professional.setTeachersID(cursor.getString(7));
				professional.setProNumber(cursor.getInt(8));
			}
		}
		closeDB(cursor, db);
		return professional;
	}

}
