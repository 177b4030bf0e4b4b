/*
 * Keeps a local copy of lesson rows: bulk insert, deletion by cycle or in full, lookups by cycle,
 * section, teacher id or date, and single-field reads and updates. Every list query uses select *
 * and reads columns by position 0 to 11, so it relies on the lesson table's column order matching
 * the order of the setters. All methods share the db and cursor fields from BaseDao and end with
 * closeDB. Once a query has closed db, later calls on the same instance skip their work because
 * db.isOpen() is false.
 */
package com.jalvolia.kuaijibo.dao;

import android.content.Context;

import com.jalvolia.kuaijibo.database.BaseDao;
import com.jalvolia.kuaijibo.domain.Lesson;

import java.util.ArrayList;

public class LessonDao extends BaseDao {

	public LessonDao(Context contxt, boolean isWrite) {
		super(contxt, isWrite);
	}
	// 表:lesson
		/**
		 * 插入数据
		 * 
		 * @param lessons
		 */
		public void insertLesson(ArrayList<Lesson> lessons) {
			if (db.isOpen()) {
				Lesson lesson = null;
				for (int i = 0; i < lessons.size(); i++) {
					lesson = lessons.get(i);
					// Twelve values are bound by position in the order of the column list. Each
					// lesson is inserted by its own statement, so a failure partway through leaves
					// the earlier rows in place.
					db.execSQL(
							"insert into lesson(id,les_date,les_begin_time,les_end_time,les_title,les_content,les_video_id,les_ppt_id,les_tea_id,les_on_live_id,les_section,les_cycle) values (?,?,?,?,?,?,?,?,?,?,?,?)",
							new Object[] { lesson.getId(), lesson.getLesDate(),
									lesson.getLesBeginTime(),
									lesson.getLesEndTime(),
									lesson.getLesTitle(), lesson.getLesContent(),
									lesson.getLesVideoId(),
									lesson.getLesPptId(), lesson.getLesTeaId(),
									lesson.getLesOnLiveId(),
									lesson.getLesSection(), lesson.getLesCycle() });
				}
			}
			closeDB(cursor,db);
		}
		
		
		/**
		 * 根据cycle删除数据
		 * @param les_cycle
		 */
		public void deleteLesson(Integer les_cycle){
			if (db.isOpen()) {
				// Removes every lesson whose les_cycle equals the value; a cycle with no rows
				// changes nothing.
				db.execSQL("delete from lesson where les_cycle = ?",new Object[]{les_cycle});
			}
			closeDB(cursor , db);
		}
		
		/**
		 * 删除所有数据
		 */
		public void deleteAllLesson(){
			if (db.isOpen()) {
				// With no where clause this empties the lesson table but keeps the table itself.
				db.execSQL("delete from lesson ");
			}
			closeDB(cursor , db);
		}
		
		/**
		 * 根据cycle查找数据
		 * 
		 * @param cycle
		 * @return
		 */
		public ArrayList<Lesson> selectLessonByLesCysle(Integer cycle) {
			ArrayList<Lesson> lessons = new ArrayList<Lesson>();
			if (db.isOpen()) {
				// The index mapping below assumes select * returns id, les_date, les_begin_time,
				// les_end_time, les_title, les_content, les_video_id, les_ppt_id, les_tea_id,
				// les_on_live_id, les_section and les_cycle in that order, which is the same order
				// insertLesson writes.
				cursor = db.rawQuery("select * from lesson where les_cycle = ?", new String[]{String.valueOf(cycle)});
				Lesson lesson = null;
				while (cursor.moveToNext()) {
					lesson = new Lesson();
					lesson.setId(cursor.getInt(0));
					lesson.setLesDate(cursor.getString(1));
					lesson.setLesBeginTime(cursor.getString(2));
					lesson.setLesEndTime(cursor.getString(3));
					lesson.setLesTitle(cursor.getString(4));
					lesson.setLesContent(cursor.getString(5));
					lesson.setLesVideoId(cursor.getString(6));
					lesson.setLesPptId(cursor.getString(7));
					lesson.setLesTeaId(cursor.getString(8));
					lesson.setLesOnLiveId(cursor.getString(9));
					lesson.setLesSection(cursor.getInt(10));
					lesson.setLesCycle(cursor.getInt(11));
					lessons.add(lesson);
				}
			}
			// With no match the cursor is still non-null, so this closes both the cursor and db.
			closeDB(cursor,db);
			return lessons;
		}
		
		/**
		 * 根据lesson_section查询课程
		 * @param section
		 * @return
		 */
		public ArrayList<Lesson> selectLessonByLesSection(Integer section) {
			ArrayList<Lesson> lessons = new ArrayList<Lesson>();
			
			if (db.isOpen()) {
				// Same positional mapping as selectLessonByLesCysle, filtered on les_section.
				cursor = db.rawQuery("select * from lesson where les_section = ?", new String[]{String.valueOf(section)});
				Lesson lesson = null;
				while (cursor.moveToNext()) {
					lesson = new Lesson();
					lesson.setId(cursor.getInt(0));
					lesson.setLesDate(cursor.getString(1));
					lesson.setLesBeginTime(cursor.getString(2));
					lesson.setLesEndTime(cursor.getString(3));
					lesson.setLesTitle(cursor.getString(4));
					lesson.setLesContent(cursor.getString(5));
					lesson.setLesVideoId(cursor.getString(6));
					lesson.setLesPptId(cursor.getString(7));
					lesson.setLesTeaId(cursor.getString(8));
					lesson.setLesOnLiveId(cursor.getString(9));
					lesson.setLesSection(cursor.getInt(10));
					lesson.setLesCycle(cursor.getInt(11));
					lessons.add(lesson);
				}
			}
			closeDB(cursor,db);
			return lessons;
		}
		
		/**
		 * 根据teacherId查询课程
		 * @param teacherId
		 * @return
		 */
		public ArrayList<Lesson> selectLessonByTeacherId(Integer teacherId) {
			ArrayList<Lesson> lessons = new ArrayList<Lesson>();
			
			if (db.isOpen()) {
				// Same mapping, filtered on les_tea_id; the id is bound as its decimal text, so 7
				// becomes "7".
				cursor = db.rawQuery("select * from lesson where les_tea_id = ?", new String[]{String.valueOf(teacherId)});
				Lesson lesson = null;
				while (cursor.moveToNext()) {
					lesson = new Lesson();
					lesson.setId(cursor.getInt(0));
					lesson.setLesDate(cursor.getString(1));
					lesson.setLesBeginTime(cursor.getString(2));
					lesson.setLesEndTime(cursor.getString(3));
					lesson.setLesTitle(cursor.getString(4));
					lesson.setLesContent(cursor.getString(5));
					lesson.setLesVideoId(cursor.getString(6));
					lesson.setLesPptId(cursor.getString(7));
					lesson.setLesTeaId(cursor.getString(8));
					lesson.setLesOnLiveId(cursor.getString(9));
					lesson.setLesSection(cursor.getInt(10));
					lesson.setLesCycle(cursor.getInt(11));
					lessons.add(lesson);
				}
			}
			closeDB(cursor,db);
			return lessons;
		}
		
		
		
		/**
		 * 根据les_date查找数据
		 * 
		 * @param les_date
		 * @return
		 */
		public ArrayList<Lesson> findLessonByLesDate(String les_date) {
			ArrayList<Lesson> lessons = new ArrayList<Lesson>();
			if (db.isOpen()) {
				// Matches les_date as exact text, so the caller's date string must have the same
				// format as the stored one.
				cursor = db.rawQuery("select * from lesson where les_date = ?", new String[]{les_date});
				Lesson lesson = null;
				while (cursor.moveToNext()) {
					lesson = new Lesson();
					lesson.setId(cursor.getInt(0));
					lesson.setLesDate(cursor.getString(1));
					lesson.setLesBeginTime(cursor.getString(2));
					lesson.setLesEndTime(cursor.getString(3));
					lesson.setLesTitle(cursor.getString(4));
					lesson.setLesContent(cursor.getString(5));
					lesson.setLesVideoId(cursor.getString(6));
					lesson.setLesPptId(cursor.getString(7));
					lesson.setLesTeaId(cursor.getString(8));
					lesson.setLesOnLiveId(cursor.getString(9));
					lesson.setLesSection(cursor.getInt(10));
					lesson.setLesCycle(cursor.getInt(11));
					lessons.add(lesson);
				}
			}
			closeDB(cursor,db);
			return lessons;
		}
		
		/**
		 * 查询全部lesson列表
		 * @return
		 */
		public ArrayList<Lesson> findAllLesson() {
			ArrayList<Lesson> lessons = new ArrayList<Lesson>();
			if (db.isOpen()) {
				// A null argument array means the query has no bound parameters.
				cursor = db.rawQuery("select * from lesson ", null);
				Lesson lesson = null;
				while (cursor.moveToNext()) {
					lesson = new Lesson();
					lesson.setId(cursor.getInt(0));
					lesson.setLesDate(cursor.getString(1));
					lesson.setLesBeginTime(cursor.getString(2));
					lesson.setLesEndTime(cursor.getString(3));
					lesson.setLesTitle(cursor.getString(4));
					lesson.setLesContent(cursor.getString(5));
					lesson.setLesVideoId(cursor.getString(6));
					lesson.setLesPptId(cursor.getString(7));
					lesson.setLesTeaId(cursor.getString(8));
					lesson.setLesOnLiveId(cursor.getString(9));
					lesson.setLesSection(cursor.getInt(10));
					lesson.setLesCycle(cursor.getInt(11));
					lessons.add(lesson);
				}
			}
			closeDB(cursor, db);
			return lessons;
		}
		
		
		
		/**
		 * 根据cycle和date修改一条数据的字段值
		 * @param columnName
		 * @param newValue
		 * @param cycle
		 * @param date
		 */
		public void updateLessonItem(String columnName,String newValue,Integer cycle,String date){
			if(db.isOpen()){
				// columnName is pasted into the SQL text rather than bound, so it must be an
				// existing lesson column name; only the new value, cycle and date are bound. Every
				// row that matches both cycle and date is updated.
				String sql = "update lesson set "+columnName+" = ? where les_cycle = ? and les_date = ?";
				db.execSQL(sql,new Object[]{newValue,cycle,date});
			}
			closeDB(cursor , db);
		}
		
		/**
		 * 根据参数查找某一个item值
		 * @param cycle
		 * @param date
		 * @return
		 */
		public String getLessonItem(Integer cycle, String date){
			String itemValue = null;
			if(db.isOpen()){
				// If several rows share this cycle and date, moveToFirst makes the first row's
				// les_begin_time the result; with no row, null is returned.
				cursor = db.rawQuery("select les_begin_time from lesson where les_cycle = ? and les_date = ?",new String[]{cycle+"",date});
				if(cursor.moveToFirst()){
					itemValue = cursor.getString(cursor.getColumnIndex("les_begin_time"));
				}
			}
			closeDB(cursor , db);
			return itemValue;
		}
		/**
		 * Returns les_cycle as text for a lesson starting at beginTime. The loop overwrites on
		 * each row, so matches with cycle 3 and then 5 give "5", and no match gives null.
		 */
		public String getCycleByBeginTime(String beginTime){
			String cycle = null;
			if(db.isOpen()){
				cursor = db.rawQuery("select les_cycle from lesson where les_begin_time = ?",new String[]{beginTime});
				while (cursor.moveToNext()) {
					cycle = cursor.getString(0);
				}
			}
			closeDB(cursor , db);
			return cycle;
		}
		
		/**
		 * 根据课程的日期、标题、内容、cycle和section查询数据库，返回视频id
		 * @param lesson
		 * @return
		 */
		public String getVideoId(Lesson lesson){
			String videoId = null; 
			if(db.isOpen()){
				// A lesson is identified by five fields together, with cycle and section bound as
				// text. As in getCycleByBeginTime, the last matching row wins, and no match gives
				// null.
				cursor = db.rawQuery("select les_video_id from lesson where les_date = ? and les_title = ? and les_content = ? and les_cycle = ?and les_section = ?",new String[]{lesson.getLesDate(),lesson.getLesTitle(),lesson.getLesContent(),lesson.getLesCycle()+"",lesson.getLesSection()+""});
				while (cursor.moveToNext()) {
					videoId = cursor.getString(0);
				}
			}
			closeDB(cursor , db);
			return videoId ;
		}
		
		/**
		 * 根据传进来的lesson修改les_video_id
		 * @param lesson
		 */
		public void updateVideoId(Lesson lesson){
			if(db.isOpen()){
				// Uses the same five-field match as getVideoId, so a lesson whose date, title,
				// content, cycle or section differs from the stored row updates nothing.
				db.execSQL("update lesson set les_video_id = ? where les_date = ? and les_title = ? and les_content = ? and les_cycle = ?and les_section = ?",new Object[]{lesson.getLesVideoId(),lesson.getLesDate(),lesson.getLesTitle(),lesson.getLesContent(),lesson.getLesCycle()+"",lesson.getLesSection()+""});
			}
			closeDB(cursor , db);
		}
	
}
