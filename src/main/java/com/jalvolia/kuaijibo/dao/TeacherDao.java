/*
 * Reads and writes rows of the teacher table through the db handle inherited from BaseDao, sending
 * every statement through SQLiteInstrumentation.execSQL or rawQuery. Inserts take either a list
 * written to six columns or a single Teacher written to nine. Lookups by id, teas_id or
 * tea_les_cycle build Teacher objects from cursor columns by position, and deletes match id,
 * teas_id or every row. Reads keep their cursor in the shared cursor field, and the methods then
 * pass cursor and db to closeDB.
 */
package com.jalvolia.kuaijibo.dao;

import android.content.Context;

import com.blueware.agent.android.instrumentation.SQLiteInstrumentation;
import com.jalvolia.kuaijibo.database.BaseDao;
import com.jalvolia.kuaijibo.domain.Teacher;

import java.util.ArrayList;

/**
 * 教师数据操作管理类
 *
 */
public class TeacherDao extends BaseDao {
	/**
	 * The writable flag goes straight to BaseDao, which supplies the db and cursor fields used
	 * below.
	 */
	public TeacherDao(Context context, boolean writable) {
		super(context, writable);
	}

	/**
	 * 添加教师信息
	 * 
	 * @param teachers
	 */
	public void insertTeacher(ArrayList<Teacher> teachers) {
		// Statements run only while db reports open; when it is closed nothing is written, but
		// closeDB still runs.
		if (db.isOpen()) {
			// Runs one insert per element, bound in order as id, name, image, video URL,
			// description and teas_id; an empty list writes nothing.
			for (int i = 0; i < teachers.size(); i++) {
				Teacher t = teachers.get(i);
				SQLiteInstrumentation.execSQL(db,
						"insert into teacher(id,tea_name,tea_image,tea_veodio_url,tea_desc,teas_id) values (?,?,?,?,?,?)",
						new Object[] { t.getId(), t.getTeaName(),
								t.getTeaIM(), t.getTeaveodioURL(),
								t.getTeaDesc(), t.getTeachersID() });
			}
		}
		closeDB(cursor, db);
	}

	/**
	 * Looks up one row by id and reads five columns. If no row matches it returns null, and if
	 * several match the loop keeps the last one. A null id is bound as the text "null" by
	 * String.valueOf, so it matches nothing.
	 */
	public Teacher getTeacher(Integer id) {
		Teacher t = null;
		if (db.isOpen()) {
			cursor = SQLiteInstrumentation.rawQuery(db,
					"select t.id,t.tea_name,tea_image,tea_veodio_url,t.tea_desc from teacher t where t.id = ?",
					new String[] { String.valueOf(id) });
			while (cursor.moveToNext()) {
				t = new Teacher();
				t.setId(cursor.getInt(0));
				t.setTeaName(cursor.getString(1));
				t.setTeaIM(cursor.getString(2));
				t.setTeaveodioURL(cursor.getString(3));
				t.setTeaDesc(cursor.getString(4));
			}
			closeDB(cursor, db);
		}
		return t;
	}

	/**
	 * Works like getTeacher but also fills main content, update date and lesson cycle from columns
	 * 5 to 7.
	 */
	public Teacher getTeacherByID(Integer id) {
		Teacher t = null;
		if (db.isOpen()) {
			cursor = SQLiteInstrumentation.rawQuery(db,
					"select t.id,t.tea_name,tea_image,tea_veodio_url,t.tea_desc,t.tea_main_content,t.tea_update_data,t.tea_les_cycle from teacher t where t.id = ?",
					new String[] { String.valueOf(id) });
			while (cursor.moveToNext()) {
				t = new Teacher();
				t.setId(cursor.getInt(0));
				t.setTeaName(cursor.getString(1));
				t.setTeaIM(cursor.getString(2));
				t.setTeaveodioURL(cursor.getString(3));
				t.setTeaDesc(cursor.getString(4));
				t.setTeaContent(cursor.getString(5));
				t.setUpdateDate(cursor.getString(6));
				t.setLesCycle(cursor.getString(7));
			}
			closeDB(cursor, db);
		}
		return t;
	}

	/**
	 * Matches on tea_les_cycle rather than id and reads seven columns, without the update date;
	 * the last matching row wins.
	 */
	public Teacher getTeacherByCycle(String teaCycle) {
		Teacher t = null;
		if (db.isOpen()) {
			cursor = SQLiteInstrumentation.rawQuery(db,
					"select t.id,t.tea_name,tea_image,tea_veodio_url,t.tea_desc,t.tea_main_content,t.tea_les_cycle from teacher t where t.tea_les_cycle = ?",
					new String[] { String.valueOf(teaCycle) });
			while (cursor.moveToNext()) {
				t = new Teacher();
				t.setId(cursor.getInt(0));
				t.setTeaName(cursor.getString(1));
				t.setTeaIM(cursor.getString(2));
				t.setTeaveodioURL(cursor.getString(3));
				t.setTeaDesc(cursor.getString(4));
				t.setTeaContent(cursor.getString(5));
				t.setLesCycle(cursor.getString(6));
			}
			closeDB(cursor, db);
		}
		return t;
	}

	/**
	 * Returns the same id only when a row with it exists, so the result acts as an existence check
	 * where null means absent.
	 */
	public Integer getTeacherID(Integer teaID) {
		Integer id = null;
		if (db.isOpen()) {
			cursor = SQLiteInstrumentation.rawQuery(db, "select t.id from teacher t where t.id = ?",
					new String[] { String.valueOf(teaID) });
			while (cursor.moveToNext()) {
				id = cursor.getInt(0);
			}
		}
		closeDB(cursor, db);
		return id;
	}

	/**
	 * 根据机构ID删除教师信息
	 * 
	 * @param id
	 */
	public void deleteTeacher(String id) {
		// Compares teas_id to the string argument and removes every row that shares it.
		if (db.isOpen()) {
			SQLiteInstrumentation.execSQL(db, "delete from teacher where teas_id = ?",
					new Object[] { id });
		}
		closeDB(cursor, db);
	}

	public void deleteTeacherById(Integer id) {
		if (db.isOpen()) {
			SQLiteInstrumentation.execSQL(db, "delete from teacher where id = ?", new Object[] { id });
		}
		closeDB(cursor, db);
	}

	/**
	 * 删除全部教师信息
	 */
	public void deleteTeacherData() {
		if (db.isOpen()) {
			// Binds an empty argument array because the statement has no placeholders.
			SQLiteInstrumentation.execSQL(db, "delete from teacher", new Object[] {});
		}
		closeDB(cursor, db);
	}

	/**
	 * 获取教师信息
	 * 
	 * @param id
	 * @return
	 */
	public ArrayList<Teacher> findTeacherList(Integer id) {
		// Collects every row whose teas_id matches, in cursor order. The list is empty, never
		// null, when nothing matches or db is closed.
		ArrayList<Teacher> list = new ArrayList<>();
		if (db.isOpen()) {
			cursor = SQLiteInstrumentation
					.rawQuery(db,
							"select t.id,t.tea_name,t.tea_image,t.tea_veodio_url,t.tea_desc,t.teas_id from teacher t where t.teas_id = ?",
							new String[] { String.valueOf(id) });
			while (cursor.moveToNext()) {
				Teacher t = new Teacher();
				t.setId(cursor.getInt(0));
				t.setTeaName(cursor.getString(1));
				t.setTeaIM(cursor.getString(2));
				t.setTeaveodioURL(cursor.getString(3));
				t.setTeaDesc(cursor.getString(4));
				t.setTeachersID(cursor.getInt(5));
				list.add(t);
			}
			closeDB(cursor, db);
		}
		return list;
	}

	public ArrayList<Teacher> findAllTeacher() {
		ArrayList<Teacher> list = new ArrayList<>();
		if (db.isOpen()) {
			// Passes null as selectionArgs because the query has no placeholders; the unqualified
			// column 8 still comes from the teacher table.
			cursor = SQLiteInstrumentation
					.rawQuery(db,
							"select t.id,t.tea_name,t.tea_image,t.tea_veodio_url,t.tea_desc,t.teas_id,t.tea_les_cycle,t.tea_update_data,tea_main_content from teacher t",
							null);
			while (cursor.moveToNext()) {
				Teacher t = new Teacher();
				t.setId(cursor.getInt(0));
				t.setTeaName(cursor.getString(1));
				t.setTeaIM(cursor.getString(2));
				t.setTeaveodioURL(cursor.getString(3));
				t.setTeaDesc(cursor.getString(4));
				t.setTeachersID(cursor.getInt(5));
				t.setLesCycle(cursor.getString(6));
				t.setUpdateDate(cursor.getString(7));
				t.setTeaContent(cursor.getString(8));
				list.add(t);
			}
			closeDB(cursor, db);
		}
		return list;
	}

	public void insertTeacher(Teacher t) {
		if (db.isOpen()) {
			// Unlike the list overload, this writes all nine columns, including lesson cycle, main
			// content and update date.
			SQLiteInstrumentation.execSQL(db,
					"insert into teacher(id,tea_name,tea_image,tea_veodio_url,tea_desc,tea_les_cycle,tea_main_content,tea_update_data,teas_id) values (?,?,?,?,?,?,?,?,?)",
					new Object[] { t.getId(), t.getTeaName(), t.getTeaIM(),
							t.getTeaveodioURL(), t.getTeaDesc(),
							t.getLesCycle(), t.getTeaContent(),
							t.getUpdateDate(), t.getTeachersID() });
		}
		closeDB(cursor, db);
	}

	public ArrayList<String> getTeacherCycle() {
		ArrayList<String> list = new ArrayList<>();
		if (db.isOpen()) {
			cursor = SQLiteInstrumentation.rawQuery(db,
					"select t.tea_les_cycle from teacher t",
					null);
			// With no rows the list stays empty, and only the first row's value is ever read.
			if (cursor.getCount() != 0) {
				cursor.moveToFirst();
				// 第一行的周期字段以 # 分隔，逐段取出
				String data = cursor.getString(cursor.getColumnIndex("tea_les_cycle"));
				// Keeps each piece that ends at a # and drops whatever follows the last one:
				// "a#b#c" yields [a, b], "a#b#" yields [a, b], and "abc" yields an empty list.
				while (data != null && data.indexOf("#") != -1) {
					list.add(data.substring(0, data.indexOf("#")));
					data = data.substring(data.indexOf("#") + 1, data.length());
				}
				closeDB(cursor, db);
			}
		}
		return list;
	}

}
