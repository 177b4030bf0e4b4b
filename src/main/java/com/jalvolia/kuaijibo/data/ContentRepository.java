/*
 * Keeps the local database copies of carousel ads, the recommendation block, majors and their
 * teachers in step with JSON fetched through FvtLoader. The isLoad… checks compare an id from
 * fetched data with what the DAOs hold. The init… and update… methods fetch data, then delete the
 * old rows before inserting the new ones. Each call opens its own DAO on the inherited context,
 * and no state is kept between calls. The static updataLessonForFVT hands lesson downloads to
 * LessonJsonCallback, which stores them through CourseRepository.
 */
package com.jalvolia.kuaijibo.data;

import android.content.Context;

import com.jalvolia.kuaijibo.dao.AdDao;
import com.jalvolia.kuaijibo.dao.ProfessionalDao;
import com.jalvolia.kuaijibo.dao.RecommendsDao;
import com.jalvolia.kuaijibo.dao.TeacherDao;
import com.jalvolia.kuaijibo.domain.Ad;
import com.jalvolia.kuaijibo.domain.AwardFree;
import com.jalvolia.kuaijibo.domain.Professional;
import com.jalvolia.kuaijibo.domain.Recommends;
import com.jalvolia.kuaijibo.domain.Teacher;
import com.jalvolia.kuaijibo.network.FvtLoader;
import com.jalvolia.kuaijibo.network.InfoApi;
import com.jalvolia.kuaijibo.prefs.CommonUtils;

import app.net.NoNetworkException;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ContentRepository extends BaseStore{

	
    public ContentRepository(Context context) {
		super(context);
	}

	/**
     * 判断是否需要重新从FTV上获取广告数据
     * @param ftvId 从ftv上获取的Id
     * @param ad_type 广告类型
     */
    public boolean isLoadFormFVT(Integer ftvId , Integer ad_type) {
    	// Returns true only when an id was fetched and it differs from the id stored for this ad
    	// type, or none is stored; e.g. ftvId 7 with stored 7 gives false, with stored 5 or none
    	// gives true, and a null ftvId gives false so nothing is reloaded.
    	boolean isUpData = true;
    	if (ftvId != null) {
    		AdDao adDao = new AdDao(context,false);
    		Integer localId = adDao.selectAdsIdByAd_type(ad_type);
    		if (localId != null && localId.equals(ftvId)) {
    			isUpData = false;
			}
		}else {
			isUpData = false;
		}
    	return isUpData;
    }
    

    /**
     * 从数据库中读取广告数据
     * @param ad_type 广告类型
     */
    public ArrayList<Ad> getAdListFormDB(Integer ad_type) {
    	AdDao adDao = new AdDao(context,false);
		
		return adDao.findAdList(ad_type);
    	
}

    /**
     * 根据广告列表生成轮播图图片地址
     * @param ads 广告列表，按第一条的广告类型确定请求路径
     */
    public ArrayList<String> adUpList(ArrayList<Ad> ads){
    	// The list must hold at least one ad: the first ad's type picks the folder for all of
    	// them, type 3 using xuangou/lunbotu/ and any other type jingxuan/lunbotu/, so a mixed
    	// list gets a single folder.
    	int ad_type = ads.get(0).getAd_type();
    	ArrayList<String> listUp = new ArrayList<String>();
    	String urlHead = null;
    	if (ad_type == 3) {
    		 urlHead = FvtLoader.FVT_ROOL + "xuangou/lunbotu/";
			
		}else {
			 urlHead = FvtLoader.FVT_ROOL + "jingxuan/lunbotu/";
		}
    	// Keeps the ads' order, one URL per ad; e.g. image file a.jpg in a type 3 list becomes
    	// FVT_ROOL + xuangou/lunbotu/a.jpg.
    	for (int i = 0; i < ads.size(); i++) {
			listUp.add(urlHead + ads.get(i).getImageFileName());
		}
    	return listUp;
    }
    
    
    /**
     * 删除指定类型的广告
     * @param ad_type 广告类型
     */
    public void updateAds(Integer ad_type){
    		// Removes every stored ad of this type; initLunBoTuData calls it before updateAd so
    		// the new list replaces the old one instead of being added to it.
    		AdDao adDao = new AdDao(context,true);
    		adDao.deleteAd(ad_type);
    }
    
    
    /**
     * 插入广告列表
     * @param list 广告列表
     */
    public void updateAd(ArrayList<Ad> list){
    		AdDao adDao = new AdDao(context,true);
    		adDao.insertAd(list);
    }
    
    
   
    
    
    public boolean isLoadRecommendsData(Integer ftvId){
    	// Same rule as isLoadFormFVT: a null id means no reload, otherwise reload unless the DAO
    	// returns the same id for this lookup.
    	boolean isUpData = true;
    	if (ftvId != null) {
    		RecommendsDao recommendsDao = new RecommendsDao(context, false);
			Integer storedId = recommendsDao.getRecommendsID(ftvId);
			if (storedId != null && storedId.equals(ftvId)) {
				isUpData = false;
			}else {
				isUpData = true;
			}
		}else {
			isUpData = false;
		}
    	return isUpData;
    	
    }
    
    public void updateRecommendsData(Recommends recommends){
    	//判断是否需要更新，需要则更新
    	if (isLoadRecommendsData(recommends.getId())) {
    		RecommendsDao recommendsDao = new RecommendsDao(context, true);
    		recommendsDao.deleteRecommends();
    		new RecommendsDao(context, true).insertRecommends(recommends);
		}
    }
    
    public Recommends getRecommendsData(){
    	RecommendsDao recommendsDao = new RecommendsDao(context, false);
    	return recommendsDao.getRecommends();
    }
    
    
    public boolean isLoadProfessional(ArrayList<Integer> list){
    	// Starts at false, so a null list means no reload; otherwise reload only when the DAO
    	// finds no stored id for the given ids.
    	boolean isUpData = false;
    	if (list != null) {
    		ProfessionalDao professionalDao = new ProfessionalDao(context, false);
    		Integer storedId = professionalDao.getProfessionalID(list);
    		if (storedId == null) {
    			isUpData = true;
			}
		}
    	return isUpData;
    }
    
    public void updateProfessionalData(ArrayList<Professional> professionals,ArrayList<Teacher> teachers){
    	// 更新专业列表
    	ProfessionalDao professionalDao = new ProfessionalDao(context,true);
    	professionalDao.deleteProfessiona();
    	new ProfessionalDao(context,true).insertProfessionalByList(professionals);
    	// 更新老师列表
    	TeacherDao teacherDao = new TeacherDao(context, true);
    	teacherDao.insertTeacher(teachers);
    }
    
    public ArrayList<Professional> getProfessionalData(){
    	ProfessionalDao professionalDao = new ProfessionalDao(context, true);
    	return professionalDao.findProfessionalList();
    }
    
    public ArrayList<Teacher> getTeacherData(Integer id){
    	TeacherDao teacherDao = new TeacherDao(context, false);
    	return teacherDao.findTeacherList(id);
    }
    
    /**
     * 判断是否需要重新从FTV上获取专业数据
     * @param ftvId 从ftv上获取的Id
     * @param proNumber 专业编号
     */
    public boolean isLoadProfessionalData(Integer ftvId , Integer proNumber) {
    	// A reload is needed when no major is stored under proNumber or the stored one's id
    	// differs from ftvId; when both arguments are null nothing is looked up and the answer is
    	// false.
    	boolean isUpData = false;
    	if (proNumber != null || ftvId!= null) {
    		ProfessionalDao professionalDao = new ProfessionalDao(context,false);
    		Professional professional = professionalDao.getProfessionalBypro_number(proNumber);
    		if (professional == null) {
    			isUpData = true;
			}else {
				if (professional.getId() != ftvId) {
					isUpData = true;
				}
			}
		}else {
			isUpData = false;
		}
		return isUpData;
    }
    
    public void updateProfessionalData(Professional professional){
    	ProfessionalDao professionalDao = new ProfessionalDao(context,true);
    	// Replaces the stored major with the same pro number: rows with that number are deleted
    	// first, then the new one is inserted.
    	professionalDao.deleteProfessionalByNumber(professional.getProNumber());
    	new ProfessionalDao(context,true).insertProfessional(professional);
    }
    
    public void updateTeacherData(ArrayList<Teacher> teachers){
    	TeacherDao teacherDao = new TeacherDao(context, true);
    	teacherDao.insertTeacher(teachers);
    }
    
    /**
     * 返回专业下拉列表数据的集合
     */
    public ArrayList<HashMap<String, Object>>  getProfessionalList(){
    	// Builds one map per stored major, in DAO order; the string keys name the fields the
    	// drop-down list reads, and teacherInformation carries the major's teacher id string.
    	ArrayList<HashMap<String, Object>> listItems = new ArrayList<HashMap<String, Object>>();
    	ProfessionalDao professionalDao = new ProfessionalDao(context, false);
    	ArrayList<Professional> list = professionalDao.findProfessionalList();
    	for (int i = 0; i < list.size(); i++) {
    		HashMap<String, Object> listItem = new HashMap<String, Object>();
    		listItem.put("topImage", list.get(i).getHeadIM());
    		listItem.put("ArraysDate", list.get(i).getContentIM());
    		listItem.put("topText", list.get(i).getHeadName());
    		listItem.put("iconTitleText", list.get(i).getBodyTitle());
			listItem.put("iconInstructionsText", list.get(i).getBodyDesc());
			listItem.put("teacherInformation", list.get(i).getTeachersID());
        	listItems.add(listItem);
		}
    	
		return listItems;
    }
    
    public void initTuiJianData(){

            FvtLoader fvt = new FvtLoader();
            Recommends recommends = fvt.getRecommondsFromFVT(context);
            // A failed fetch gives null and leaves stored data untouched; otherwise
            // updateRecommendsData replaces it only when the id changed.
            if (recommends != null) {
    			updateRecommendsData(recommends);
    		}   
    }
    
    
    public ArrayList<AwardFree> initFreeList(JSONArray jsonArray) {
    	// Each entry is parsed inside its own try, so an entry lacking any of the four keys is
    	// skipped and the rest still load; a null array returns an empty list.
    	ArrayList<AwardFree> awardFreeList = new ArrayList<AwardFree>();
    	if (jsonArray != null) {
			for (int i = 0; i < jsonArray.length(); i++) {
				try {
					AwardFree awardFree = new AwardFree();
					String userId = jsonArray.getJSONObject(i).getString("userId");
					int awardType = jsonArray.getJSONObject(i).getInt("awardType");
					String phoneNumber = jsonArray.getJSONObject(i).getString("phoneNumber");
					String creatTime = jsonArray.getJSONObject(i).getString("createTime");
					awardFree.setUserId(userId);
					awardFree.setAwardType(awardType);
					awardFree.setPhoneNumber(phoneNumber);
					// createTime arrives as a numeric string, is parsed to a long and turned into
					// display text by CommonUtils.getFormatedDateTime.
					awardFree.setCreatTime(CommonUtils.getFormatedDateTime(Long.valueOf(creatTime)));
					awardFreeList.add(awardFree);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
    	return awardFreeList;
    }
    
    public void initZhuanYeData(){


    	// The whole loop shares one try, so a malformed entry stops the run: majors stored before
    	// it stay, later ones are not read, and the exception is dropped.
    	try {
        	FvtLoader fvt = new FvtLoader();
        	JSONObject json = fvt.getFVTData("zhuanye.json");
        	if (json != null) {
        		JSONArray jsonArray = json.getJSONArray("zhuanye");
        		for (int i = 0; i < jsonArray.length(); i++) {
        			Professional professional = new Professional();
        			String id = jsonArray.getJSONObject(i).getString("id");
        			String pro_number = jsonArray.getJSONObject(i).getString("number");
        			String headUrl = jsonArray.getJSONObject(i).getString("head_im");
        			String headText = jsonArray.getJSONObject(i).getString("head_text");
        			String contentUrl = jsonArray.getJSONObject(i).getString("content_im");
        			String iconUrl = jsonArray.getJSONObject(i).getString("body_im");
        			String iconTitle = jsonArray.getJSONObject(i).getString("body_title");
        			String iconConent = jsonArray.getJSONObject(i).getString("body_conten");
        	    	String teachersId = jsonArray.getJSONObject(i).getString("tea_id");
        			professional.setId(Integer.parseInt(id));
        	    	professional.setTeachersID(teachersId);
        			professional.setProNumber(Integer.parseInt(pro_number));
        			professional.setHeadName(headText);
        			// Header and content images become full URLs under jingxuan/zhuanye/, while
        			// body_im is stored as the bare value from the file.
        			professional.setHeadIM(FvtLoader.FVT_ROOL + "jingxuan/zhuanye/"+headUrl);
        			professional.setContentIM(FvtLoader.FVT_ROOL + "jingxuan/zhuanye/"+contentUrl);
        			professional.setBodyTitle(iconTitle);
        			professional.setBodyIM(iconUrl);
        			professional.setBodyDesc(iconConent);
        			// Each major is saved as soon as it is built, replacing any stored major with
        			// the same number.
        			updateProfessionalData(professional);
        		}
        	}
		} catch (JSONException e) {
		}
    }
    
    /**
     * 对首页轮播图进行初始化
     * @param fileName 轮播图数据文件名
     */
    public void initLunBoTuData(String fileName) {
		FvtLoader fvtLoader = new FvtLoader();
		ArrayList<Ad> adList = fvtLoader.getAdListFromFVT(context, fileName);
		// An empty fetch leaves the stored ads alone; otherwise ads of the first entry's type are
		// deleted before the whole list is inserted.
		if (adList.size() != 0) {
			updateAds(adList.get(0).getAd_type());
			updateAd(adList);
		}
		
	}
    
    /**
     * FVT更新课程
     * @param context
     * @throws NoNetworkException
     */
    public static void updataLessonForFVT(Context context) throws NoNetworkException{
    	// Only the first stored teacher's cycle string is used; with no teachers, or a null cycle,
    	// the method returns before any request is sent.
    	CourseRepository courseRepository = new CourseRepository(context);
    	LessonStore lessonStore = new LessonStore(context);
    	ArrayList<Teacher> list = courseRepository.findAllTeacher();
    	if (list.size() == 0 || list.get(0).getLesCycle() == null) {
    		return;
    	}
    	Teacher teacher = list.get(0);
    	String lessonCysle = teacher.getLesCycle();
    	// Cycles are separated by '#', e.g. "3#4" sends two requests, for all_cycle_lesson/3.json
    	// and all_cycle_lesson/4.json, and each answer is stored by its own LessonJsonCallback.
    	String[] lessonCysles = lessonCysle.split("#");
    	for (int i = 0; i < lessonCysles.length; i++) {
    		InfoApi.getDataForFVT(context, "xuangou/product/all_cycle_lesson/" + lessonCysles[i] + ".json", new LessonJsonCallback(lessonStore, courseRepository));
		}
    }

}
