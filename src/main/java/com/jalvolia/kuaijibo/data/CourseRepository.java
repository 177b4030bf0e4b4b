/*
 * Wraps the product, teacher, lesson and user-address DAOs behind single-call methods and adds
 * refresh and scheduling logic on top. Refreshes compare the update date carried by fetched JSON
 * with the stored row and replace a row by deleting and then inserting it; lessons are replaced a
 * whole cycle at a time. getOpenCourse, openCourseTime and openCourseLesson pick lessons with
 * CommonUtils.CompareTime over stored lessons, so they depend on the lesson table being filled
 * first, for example by AddLesson, which runs the teacher and lesson sync on LessonSyncThread.
 */
package com.jalvolia.kuaijibo.data;

import android.content.Context;
import android.os.Environment;

import com.jalvolia.kuaijibo.dao.LessonDao;
import com.jalvolia.kuaijibo.dao.ProductDao;
import com.jalvolia.kuaijibo.dao.TeacherDao;
import com.jalvolia.kuaijibo.dao.UserAddressDao;
import com.jalvolia.kuaijibo.domain.Lesson;
import com.jalvolia.kuaijibo.domain.Product;
import com.jalvolia.kuaijibo.domain.Teacher;
import com.jalvolia.kuaijibo.domain.UserAddress;
import com.jalvolia.kuaijibo.network.LessonLoader;
import com.jalvolia.kuaijibo.network.XuanGouDataSource;
import com.jalvolia.kuaijibo.config.ImageCacheConstants;
import com.jalvolia.kuaijibo.prefs.CommonUtils;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CourseRepository extends BaseStore {

	public CourseRepository(Context context) {
		super(context);
	}
	
	public boolean isLoadFromFVTProduct(String ftvUpDate,int ftvId){
		// Reload when a date was fetched and either no product with this id is stored or its
		// update date differs; && binds before ||, so a missing product is caught by the last
		// test. A null date gives false.
		boolean isUpData = false;
		if (ftvUpDate != null) {
			 Product product = selectProductById(ftvId);
		    	if (product!= null && !product.getUpdateData().equals(ftvUpDate) || product == null) {
					isUpData = true;
				}
		}
      	return isUpData;
	}
	
	public boolean isLoadFromFVTTeacher(String ftvUpDate,int ftvId){
		// A stored teacher with a null update date is not reloaded; a missing teacher, or one
		// whose date differs from the fetched one, is.
		boolean isUpData = false;
		if (ftvUpDate != null) {
			 Teacher teacher = findTeacherByTeacherId(ftvId);
		    	if (teacher!= null && teacher.getUpdateDate() != null) {
		    		if (!teacher.getUpdateDate().equals(ftvUpDate)) {
						isUpData = true;
					}
				}else if (teacher == null) {
					isUpData = true;
				}
		}
      	return isUpData;
	}
	
	
	/**
	 * 添加产品表数据
	 * @param product
	 */
	public void insertProduct(Product product){

		ProductDao productDao = new ProductDao(context, true);
		productDao.insertProduct(product);

	}
	
	public ArrayList<Product> findAllProduct(){


		ProductDao productDao = new ProductDao(context, false);
		
		return productDao.findAllProduct();
	}
	
	public void insertTeacher(Teacher teacher){

		TeacherDao teacherDao = new TeacherDao(context, true);
		teacherDao.insertTeacher(teacher);
	}
	
	public Product selectProductById(int id){

		Product product = new Product();
		ProductDao productDao = new ProductDao(context, false);
		product = productDao.selectProductById(id);
		return product;
	}
	
	public Product deleteProductByItem(String item){

		Product product = new Product();
		ProductDao productDao = new ProductDao(context, false);
		productDao.deleteProduct(item);
		return product;
	}

	
	
	public void insertLesson(ArrayList<Lesson> list){

		LessonDao lessonDao = new LessonDao(context,true);
		lessonDao.insertLesson(list);
	}

	
	
	public void deleteAllProduct(){

		ProductDao productDao = new ProductDao(context, true);
		productDao.deleteAllProduct();
	}
	
	public void deleteLessonByLesCycle(Integer lesCycle){

		LessonDao lessonDao = new LessonDao(context,true);
		lessonDao.deleteLesson(lesCycle);
		
	}
	
	public void deleteAllLesson(){

		LessonDao lessonDao = new LessonDao(context,true);
		lessonDao.deleteAllLesson();
	}
	
	public ArrayList<Lesson> selectLessonByLesCycle(Integer lesCycle){

		LessonDao lessonDao = new LessonDao(context,true);
		return lessonDao.selectLessonByLesCysle(lesCycle);
	}
	
	public ArrayList<Lesson> selectLessonBySection(Integer lesSection){

		LessonDao lessonDao = new LessonDao(context,true);
		return lessonDao.selectLessonByLesSection(lesSection);
	}
	
	public ArrayList<Lesson> selectLessonByTeacherId(Integer lesTeaId){

		LessonDao lessonDao = new LessonDao(context,true);
		return lessonDao.selectLessonByTeacherId(lesTeaId);
	}

	public ArrayList<UserAddress> findUserAddressByUserId(String userId){

		UserAddressDao userAddressDao = new UserAddressDao(context, false);
		return userAddressDao.findUserAddressByUserId(userId);
	}

	public Teacher findTeacherByTeacherId(Integer TeaId){



		TeacherDao teacherDao = new TeacherDao(context, false);
		return teacherDao.getTeacherByID(TeaId);
	}
	
	public Teacher findTeacherByTeaCycle(String TeaCycle){


		TeacherDao teacherDao = new TeacherDao(context, false);
		return teacherDao.getTeacherByCycle(TeaCycle);
	}

	public ArrayList<Teacher> findAllTeacher(){


		TeacherDao teacherDao = new TeacherDao(context, false);
		return teacherDao.findAllTeacher();
	}
	
	public ArrayList<Lesson> findAllLesson(){


		LessonDao lessonDao = new LessonDao(context,true);
		return lessonDao.findAllLesson();
	}
	
	public ArrayList<String> getTeacherCycle(){


		TeacherDao teacherDao = new TeacherDao(context, false);
		return teacherDao.getTeacherCycle();

	}
	
	public void deleteTeacher(String teachersId){


		TeacherDao teacherDao = new TeacherDao(context, true);
		teacherDao.deleteTeacher(teachersId);
	}

	public void deleteTeacherById(Integer TeaId){


		TeacherDao teacherDao = new TeacherDao(context, true);
		teacherDao.deleteTeacherById(TeaId);
	}
		

	public void updataProduct(){
		// Each fetched product replaces the stored product with the same id, and before each
		// insert every file in the image cache folder on external storage is deleted.
		ArrayList<Product> lists = new XuanGouDataSource().getProductFromFVT(context);
		if (lists.size() > 0) {

			for (int i = 0; i < lists.size(); i++) {
				// 删除更新的数据
				deleteProductByItem(lists.get(i).getId().toString());
				File file = new File(Environment.getExternalStorageDirectory(),ImageCacheConstants.BASE_IMAGE_CACHE);
				if (file.exists()) {
					String[] images = file.list();
					for (int j = 0; j < images.length; j++) {
						File image = new File(file + "/" + images[j]);
						image.delete();
					}
				}
				// 更新数据库
				insertProduct(lists.get(i));
			}
		}
	}

    /**
     * 加载指定周期的课程数据到数据库
     * @param lesCycle 课程周期
     */
    public void insertLessonData(Integer lesCycle) {
		// The cycle's lessons are fetched first, then stored lessons of that cycle are deleted if
		// any exist, so the cycle ends up holding only the new list; both branches insert.
		ArrayList<Lesson> lessons = new LessonLoader().getCycelLessonList(lesCycle);
		// 已有该周期的课程则先删除
		ArrayList<Lesson> list = new LessonStore(context).selectLessonByLesCysle(lesCycle);
		if (list.size() > 0) {
			deleteLessonByLesCycle(lesCycle);
			insertLesson(lessons);
		}else{
			insertLesson(lessons);			
		}
    }
    
    /**
     * 判断当前课程的下一课程是否应该开课
     * @param lesson
     */
    public Lesson getOpenCourse(Lesson lesson) {
    	// 同一节次的课程
    	ArrayList<Lesson> list = selectLessonBySection(lesson.getLesSection());
    	// 同一周期的课程
    	ArrayList<Lesson> cycleLessons = selectLessonByLesCycle(lesson.getLesCycle());
    	// openTime stays 0 when no same-section lesson passes CompareTime, which makes the
    	// difference negative for any later lesson start and leads to the next-lesson branch.
    	long openTime = 0;
    	long testTime = 0;
    	SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    	try {
			// The first lesson in this section that CompareTime accepts sets openTime from its
			// date and begin time, read in yyyy-MM-dd HH:mm.
			for (int i = 0; i < list.size(); i++) {
				if (CommonUtils.CompareTime(list.get(i))) {
					Date openDate = sdf.parse(list.get(i).getLesDate()+" "+list.get(i).getLesBeginTime());
					openTime = openDate.getTime();
					break;
				}
			}
			Date date = sdf.parse(lesson.getLesDate()+" "+lesson.getLesBeginTime());
			testTime = date.getTime();
    	} catch (ParseException e) {
			e.printStackTrace();
		}
    	// 86400000 ms is one day: when the open time is a day or more after this lesson's start,
    	// e.g. a difference of 90000000, null is returned; a difference from 0 up to 86399999
    	// returns the lesson unchanged.
    	long time = openTime - testTime;
    	if (time >= 86400000) {
			lesson = null;
		} else if (time < 0){
			if (lesson.getLesSection() < cycleLessons.get(cycleLessons.size() - 1).getLesSection()) {
				lesson = selectLessonBySection(lesson.getLesSection() +1).get(0);
			} else if (lesson.getLesSection() == cycleLessons.get(cycleLessons.size() - 1).getLesSection()) {
				ArrayList<Lesson> next = selectLessonByLesCycle(lesson.getLesCycle() + 1);
				lesson = next.size() > 0 ? next.get(0) : null;
			}else {
				lesson =  null;
			}
		}
    	return lesson;
	}

    
    
    
    /**
     * Returns the index, in findAllLesson order, of the first lesson CompareTime accepts, or -1
     * when none does or the table is empty.
     */
    public Integer openCourseTime(){
    	
    	ArrayList<Lesson> lessons = findAllLesson();
		if (lessons.size() > 0) {
			for (int i = 0; i < lessons.size(); i++) {
				if (CommonUtils.CompareTime(lessons.get(i))) {
					return i;
				}
			}
		}
		return -1;
    	
    }
    
    public Lesson openCourseLesson(){
    	
    	ArrayList<Lesson> lessons = findAllLesson();
    	// With no accepted lesson the caller gets a blank Lesson rather than null.
    	Lesson lesson = new Lesson();
		if (lessons.size() > 0) {
			for (int i = 0; i < lessons.size(); i++) {
				if (CommonUtils.CompareTime(lessons.get(i))) {
					lesson = lessons.get(i);
					return lesson;
				}
			}
		}

		return lesson;
    	
    }
	
	/** Stores the teachers and their lesson cycles on a thread, then runs done on the UI thread. */
	public void AddLesson(Runnable done){
		// Returns at once; the sync runs on LessonSyncThread and done is posted to the main looper
		// after it ends.
		new LessonSyncThread(this, done).start();
	}

	/**
	 * 更新老师表: the teacher file's entries (keys are the columns) whose update date changed.
	 */
	public void updataTeacher(){
		JSONObject json = new XuanGouDataSource().getTeacherDate();
		try {
			// A null response becomes an empty array, so nothing changes; one try covers the loop,
			// so a bad entry ends the update with the earlier teachers already replaced.
			JSONArray array = json == null ? new JSONArray() : json.getJSONArray("teacher");
			for (int i = 0; i < array.length(); i++) {
				JSONObject t = array.getJSONObject(i);
				// Only teachers not stored, or whose tea_update_data differs from the stored date,
				// are rebuilt; the old row is deleted by id before the insert.
				if (isLoadFromFVTTeacher(t.getString("tea_update_data"), t.getInt("id"))) {
					Teacher teacher = new Teacher();
					teacher.setId(t.getInt("id"));
					teacher.setTeaName(t.getString("tea_name"));
					teacher.setTeaIM(t.getString("tea_image"));
					teacher.setTeaveodioURL(t.getString("tea_veodio_url"));
					teacher.setTeaDesc(t.getString("tea_desc"));
					teacher.setTeachersID(t.getInt("teas_id"));
					teacher.setLesCycle(t.getString("tea_les_cycle"));
					teacher.setTeaContent(t.getString("tea_main_content"));
					teacher.setUpdateDate(t.getString("tea_update_data"));
					deleteTeacherById(teacher.getId());
					insertTeacher(teacher);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	
	

}
