/*
 * Moves lesson, teacher and order data between the server loaders, the local DAOs and the
 * UserStore preferences, building a new DAO from the inherited context on every call. Lesson
 * refresh loads one cycle from LessonLoader and one from the database, compares the two field by
 * field, and sends each difference through updataLesson as a column name and a value, keyed by
 * cycle and date. Order sync runs on a worker thread: addOrder starts OrderSyncTask, which calls
 * back into delectOrder, insertOrder and findAllOrder on this store.
 */
package com.jalvolia.kuaijibo.data;

import android.content.Context;

import com.jalvolia.kuaijibo.dao.LessonDao;
import com.jalvolia.kuaijibo.dao.TeacherDao;
import com.jalvolia.kuaijibo.dao.UserOrderDao;
import com.jalvolia.kuaijibo.domain.Lesson;
import com.jalvolia.kuaijibo.domain.PayInformation;
import com.jalvolia.kuaijibo.domain.Teacher;
import com.jalvolia.kuaijibo.network.LessonLoader;

import com.jalvolia.kuaijibo.prefs.UserStore;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class LessonStore extends BaseStore {
	
	
	public LessonStore(Context context) {
		super(context);
        
	}
	
	
	/**
	 * 用户信息
	 * @param userId
	 * @param certificate
	 */

	public void updateUserCertificate(String userId, String certificate) {
		// The certificate, lesson id and nickname setters pass only the value and the context to
		// UserStore.
		UserStore.saveCertificate(context, certificate);

		
	}

	/**
	 * 用户存在的直播Id和直播周期
	 * @param userId
	 * @param lesId
	 */
	public void updateUserLesId(String userId,String lesId)
	{
		UserStore.saveLessonId(context,lesId);
			
	}
	
	/**
	 * 用户昵称
	 * @param userId
	 * @param nickName
	 */
	public void updateUserNickChange(String userId, String nickName) {
		UserStore.saveNickName(context, nickName);
	}

	
	
	/**
	 * 持久化一个周期的课程
	 * @param lesCycle
	 * @return
	 */
	public ArrayList<Lesson> selectLessonByLesCysle(Integer lesCycle)
    {
		LessonDao lessonDao=new LessonDao(context, false);
		return lessonDao.selectLessonByLesCysle(lesCycle);
    }
	
	/**
	 * 持久化教师数据
	 * 
	 * @param teacherId
	 * @return
	 */
	public Teacher getTeacherName(Integer teacherId)
	{
		TeacherDao teacherDao=new TeacherDao(context, false);
		return teacherDao.getTeacherByID(teacherId);	
	}
	
	
	/**
	 * 持久化一天的课程 
	 * @param lesDate
	 * @return
	 */
	public ArrayList<Lesson> selectLessonByLesDate(String lesDate)
    {
		LessonDao lessonDao=new LessonDao(context, false);
		return lessonDao.findLessonByLesDate(lesDate);
    }
	
	
	public ArrayList<PayInformation> findAllOrder()
	{
		// Returns an empty list when the user is logged out.
		if(!UserStore.getLoginStatus(context))
		{
			// A new empty list is returned, not null, so callers can iterate it without a check.
			return new ArrayList<PayInformation>();
		}
		else
		{
			UserOrderDao userOrderDao=new UserOrderDao(context, false);
			return userOrderDao.findAllOrder(UserStore.getUserId(context));
		}
	}
	
	
	public void delectOrder()
	{
		UserOrderDao userOrderDao=new UserOrderDao(context, true);
		userOrderDao.delectOrder();
	}
	
	public void insertOrder(PayInformation payInformation)
	{
		UserOrderDao userOrderDao=new UserOrderDao(context, true);
		userOrderDao.insertPayInformation(payInformation);
	}
	
	
	public void addOrder()
	{
		if(UserStore.getLoginStatus(context))
		{
			// Returns without waiting; the fetch and rewrite of local orders run on the new
			// thread, and the task gets this store so it can call back into it.
			new Thread(new OrderSyncTask(this)).start();
		}
	}
	
	
	/**
	 * 判断两个课程是否一致
	 * @param lesson1
	 * @param lesson2
	 * @return
	 */
	
	public  boolean chenckLessonItem(String lesson1,String lesson2)
    {
		
    // lesson1 must be non-null because equals is called on it; a null lesson2 gives false.
    // Example: "7" and "7" give true, "7" and "8" give false.
    if (lesson1.equals(lesson2)&&lesson2!=null) {
			return true;
		}
		else 
			return false;
    }
	
	/**
	 * 检查每一个周期的课程
	 * @param lesCycle
	 */
	
	public void updateLessItemData(Integer lesCycle)
	{
		Date date=new Date();
		// SimpleDateFormat uses the device's default time zone, so "today" follows local time;
		// server dates must use the same yyyy-MM-dd text to match.
		String today=new SimpleDateFormat("yyyy-MM-dd").format(date);
		LessonLoader lessonLoader=new LessonLoader();
		//周期课程
		ArrayList<Lesson> serverLessons=lessonLoader.getCycelLessonList(lesCycle);
		//数据库课程
		ArrayList<Lesson> storedLessons=selectLessonByLesCysle(lesCycle);
		  
		// Nothing is compared or written when either list is empty.
		if (storedLessons.size()!=0&&serverLessons.size()>0) {
			// Server and stored lessons are paired by index. Both lists must share the same order;
			// server lessons past the end of the stored list are not compared.
			for (int i = 0; i < serverLessons.size() && i < storedLessons.size(); i++) 
			{
				//周期单个课程
				Lesson lesson=serverLessons.get(i);
				//持久化单个课程
				Lesson lesson1=storedLessons.get(i);
				String lessonDate=lesson.getLesDate();
				// Only server lessons dated today are refreshed; lessons on any other day are
				// skipped even if their fields differ.
				if(lessonDate!=null&&today.equals(lessonDate))
				{
			   //课程开课时间	
				String beginTime=lesson.getLesBeginTime().trim();
				
				//持久化的时间
				 String storedBeginTime=new LessonDao(context, false).getLessonItem(lesCycle, lesson1.getLesDate());
				  if (!(beginTime.equals(storedBeginTime))) {
					  // Writes are keyed by cycle and the stored lesson's date, not the server
					  // lesson's date.
					  updataLesson("les_begin_time", beginTime, lesCycle, lesson1.getLesDate());
					  new LessonDao(context, false).getLessonItem(lesCycle,lesson1.getLesDate());
				}
				  
				//课程结课时间	  
				String endTime= lesson.getLesEndTime().trim();
					  if (!(endTime.equals(lesson1.getLesEndTime()))) {
						  updataLesson("les_end_time", endTime, lesCycle, lesson1.getLesDate());
						}
					  //课程题目
				String lesTitle=lesson.getLesTitle().trim();
					   if (!(lesTitle.equals(lesson1.getLesTitle()))) {
						   updataLesson("les_title", lesTitle, lesCycle, lesson1.getLesDate());
                        }
					//课程内容
				String lesContent=lesson.getLesContent().trim();
						if (!(lesContent.equals(lesson1.getLesContent()))) {
							updataLesson("les_content", lesContent, lesCycle, lesson1.getLesDate());
                              }
						//视频id
				String lesVideoId=lesson.getLesVideoId().trim();
						if (!(lesVideoId.equals(lesson1.getLesVideoId()))) {
							updataLesson("les_video_id", lesVideoId, lesCycle, lesson1.getLesDate());
							}
						//Ppt的id
				String pptId = lesson.getLesPptId().trim();
						if (!(pptId.equals(lesson1.getLesPptId()))) {
							updataLesson("les_ppt_id", pptId, lesCycle, lesson1.getLesDate());
							}
						//老师id
				String teacherId=lesson.getLesTeaId().trim();
						if(!(teacherId.equals(lesson1.getLesTeaId())))
						{
							updataLesson("les_tea_id", teacherId, lesCycle, lesson1.getLesDate());
							
						}
						//直播id
				String	onLiveId=lesson.getLesOnLiveId().trim();
						if (!(onLiveId.equals(lesson1.getLesOnLiveId()))) {
							updataLesson("les_on_live_id", onLiveId, lesCycle, lesson1.getLesDate());
							}
						//直播所属频道
				Integer section=lesson.getLesSection();
						// Integer.equals is used, so a null stored section counts as a change and
						// a null server section throws; the new value is written as its decimal
						// text.
						if(!(section.equals(lesson1.getLesSection())))
						{
							updataLesson("les_section", section.toString(), lesCycle, lesson1.getLesDate());
							
						}
				}
		
			}
		 
		}
	}
	
	
	/**
	 * 只检测视频id
	 * @param lesDate
	 * @param lesCycle
	 */
	public void updateLessonVideoId(String lesDate,Integer lesCycle)
	{
		LessonLoader lessonLoader=new LessonLoader();
		//周期课程
		ArrayList<Lesson> serverLessons=lessonLoader.getCycelLessonList(lesCycle);
		//数据库课程
		ArrayList<Lesson> storedLessons=selectLessonByLesCysle(lesCycle);
		  
		// Only the video id is checked, and only for lessons on the given date; a server lesson is
		// paired with the stored lesson of its date.
		if (serverLessons.size()>0) {
			for (int i = 0; i < serverLessons.size(); i++) 
			{
				//周期单个课程
				Lesson lesson=serverLessons.get(i);
				String lessonDate=lesson.getLesDate();
				// lesDate must be non-null, since equals is called on it.
				if (lessonDate!=null&&lesDate.equals(lessonDate)) {
					//视频编号
					String lesVideoId=lesson.getLesVideoId().trim();
					//持久化单个课程
					for (Lesson lesson1 : storedLessons) {
					 // Every stored lesson of the same date is checked, so with two server lessons
					 // on one date the later one's id is written last. Example: server ids "1"
					 // then "2" and stored "1": the first makes no write, the second writes "2".
					 if (lessonDate.equals(lesson1.getLesDate()) && !(lesVideoId.equals(lesson1.getLesVideoId()))) {
						 updataLesson("les_video_id", lesVideoId, lesCycle, lesson1.getLesDate());
						}
					}
				}
				
			}
		}
		
	}
	
	
	public void updataLesson(String name,String value,Integer lesCycle,String lesDate)
	{
		
		LessonDao lessonDao=new LessonDao(context, true);
		// Passes the column name, the new text value, and the cycle and date that choose the rows
		// to update.
		lessonDao.updateLessonItem(name, value, lesCycle, lesDate);
	}
	
	
	
	public String getUpdataTime()
	{
		UserOrderDao userOrderDao=new UserOrderDao(context, false);
		return userOrderDao.getUserOrderUpdateTime();
	}
	
	
	public ArrayList<PayInformation> getPayInformation(ArrayList<PayInformation> orders)
	{
		ArrayList<PayInformation> paid=new ArrayList<PayInformation>();
		for (int i = 0; i < orders.size(); i++) {
			// Every order must have a non-null status code. The original order is kept. Example:
			// three orders where only the second and third report PAYMENT_SUCCESS give a
			// two-element list holding those two.
			if(orders.get(i).getStatusCode().equals("PAYMENT_SUCCESS"))
			{
				paid.add(orders.get(i));
			}
			
		}
		return paid;
	}
	
	
	
	public String getVideoId(Lesson lesson)
	{
		LessonDao lessonDao=new LessonDao(context, false);
		return lessonDao.getVideoId(lesson);
		
		
	}
	
	public void insertVideoId(Lesson lesson)
	{
		LessonDao lessonDao=new LessonDao(context, false);
		lessonDao.updateVideoId(lesson);
	}
}
