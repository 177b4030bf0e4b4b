/*
 * Builds server paths for the shopping ("xuangou") carousel, product and lesson files, and turns
 * fetched or preloaded text into JSON and domain objects. Network text comes from the inherited
 * urlConnection or from DataLoader. getProductFromFVT calls getProductData, then keeps only
 * records that CourseRepository accepts. JSON parse failures are printed and give null, or an
 * empty or partial product list, instead of being thrown.
 */
package com.jalvolia.kuaijibo.network;

import android.content.Context;

import com.blueware.agent.android.instrumentation.JSONObjectInstrumentation;
import com.jalvolia.kuaijibo.data.CourseRepository;
import com.jalvolia.kuaijibo.domain.Ad;
import com.jalvolia.kuaijibo.domain.Metadata;
import com.jalvolia.kuaijibo.domain.Product;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选购下载工具 类
 */
public class XuanGouDataSource extends HttpDownloader{
	/**
	 * 选购 轮播图 存放文件名
	 */
	public static final String XUANGOU_LUNBOTU_FILENANE ="xuangou_lunbotu.json";

	/**
	 * 云端upload关联id
	 */
	public static final String XUANGOU_LUNBOTU_PATH ="xuangou/lunbotu/";
	
	/**
	 * 选购 产品介绍
	 */
	public static final String XUANGOU_PRODUCT_FILENANE ="product.json";
	/**
	 * The teacher id is appended straight after the trailing slash, e.g. "7" gives
	 * "xuangou/product/all_cycle_lesson/7".
	 */
	public static final String XUANGOU_PRODUCT_ALL_CYCLEE_LESSON_PATH ="xuangou/product/all_cycle_lesson/";
	/**
	 * 云端upload关联id
	 */
	public static final String XUANGOU_PRODUCT_PATH ="xuangou/product/";

	
	/**获得下载 url
	 * 根据 下载存放数据文件名称
	 * @return
	 */
	public String getLogicUrl(String fileName) {
		// Stays null for any name other than the two known file names.
		String url =null;		
		// A null fileName throws NullPointerException at trim(). The trimmed name is compared but
		// the untrimmed one is appended, so "xuangou_lunbotu.json" yields
		// "xuangou/lunbotu/xuangou_lunbotu.json".
		if(XUANGOU_LUNBOTU_FILENANE.equals(fileName.trim())){
			url =XUANGOU_LUNBOTU_PATH+fileName;
		}else if(XUANGOU_PRODUCT_FILENANE.equals(fileName.trim())){
			url =XUANGOU_PRODUCT_PATH+fileName;
		}
		
		return url;
	}
	
	/**
	 * 选购HttpClient 接口链接
	 * @param fileName
	 * @return
	 */
	public String xuanGouConnection(String fileName){
		 return urlConnection(getLogicUrl(fileName));
	}
	
	public String xuanGouLessonConnection(String teacherId){
		 return urlConnection(XUANGOU_PRODUCT_ALL_CYCLEE_LESSON_PATH+teacherId);
	}
	
	/***********************************=========选购页面===================***************************************/
	/**
	 * 选购
	 * @return
	 */
	public JSONObject getXuanGouFVTData(String fileName){
		JSONObject jsonObject =null;		
		try {				
			// Only JSONException is caught, so the method then returns null; other exceptions
			// propagate to the caller.
			jsonObject =JSONObjectInstrumentation.init(xuanGouConnection(fileName));		
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return jsonObject;
	}
	
	/**
	 * 选购轮播图
	 * @param fileName
	 * @return
	 */
	public  ArrayList<Ad> xuanGouLonBoTu(Context context,String fileName){				
		// A new FvtLoader is created on each call, so no loader state is kept between calls.
		FvtLoader loader =new FvtLoader();
		return loader.getAdListFromFVT(context,fileName);		
	}
	
	/**
	 * 产品介绍
	 * @return
	 */
	public JSONObject getProductData(){
		JSONObject jsonObject =null;		
		try {								
			String  s =DataLoader.getNetWorkXGCP();
			// With no preloaded text, parsing is skipped and null is returned.
			if(s!=null){
				jsonObject =JSONObjectInstrumentation.init(s);	
			}
							
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return jsonObject;
	}
	
	/**
	 * 老师信息
	 * @return
	 */
	public JSONObject getTeacherDate(){
		JSONObject jsonObject =null;		
		try {									
			String  s =DataLoader.GeetnetWorkXGTEACHER();
			// As in getProductData, missing text yields null rather than an exception.
			if(s!=null){
				jsonObject =JSONObjectInstrumentation.init(s);
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return jsonObject;
	}
	
	/**
	 * 获得 产品介绍
	 * @param context
	 * @return
	 */
	public  ArrayList<Product> getProductFromFVT(Context context){
		ArrayList<Product> products =null;
		JSONObject xuanGou_product =getProductData();
		// The list is created before the null check, so callers get an empty list, never null.
		products =new ArrayList<Product>();
		if(xuanGou_product!=null){
			try {
				
				// A missing key or wrong type here or below ends the loop, returning only the
				// products added so far.
				JSONArray array =xuanGou_product.getJSONArray("product");
				for(int i =0;i< array.length();i++){
					String updateData =array.getJSONObject(i).getString("updata_data");
					String productId =array.getJSONObject(i).getString("id");
					
					CourseRepository repository =new CourseRepository(context);
					// Only records the repository accepts for this update value and id are mapped.
					// A non-numeric id throws NumberFormatException, which is not caught.
					if(repository.isLoadFromFVTProduct(updateData, Integer.parseInt(productId))){
						Product product =new Product();
						product.setDesc(array.getJSONObject(i).getString("desc"));
						product.setDescIm(array.getJSONObject(i).getString("desc_im"));
						product.setLessonDateId(array.getJSONObject(i).getString("lesson_data_id"));
						product.setDetail(array.getJSONObject(i).getString("detail"));
						product.setDescTextIm(array.getJSONObject(i).getString("desc_textIm"));
						product.setDiscount(array.getJSONObject(i).getString("discount"));					
						// The id is parsed again from the same field already checked above.
						product.setId(Integer.parseInt(array.getJSONObject(i).getString("id")));
						product.setIm(array.getJSONObject(i).getString("img"));
						product.setName(array.getJSONObject(i).getString("name"));
						product.setLiveAdvantage(array.getJSONObject(i).getString("live_advantage"));
						product.setPrice(array.getJSONObject(i).getString("price"));
						product.setUrl(array.getJSONObject(i).getString("url"));
						product.setUpdateData(array.getJSONObject(i).getString("updata_data"));
						products.add(product);
					}					
				}				
												
			} catch (JSONException  e) {
				e.printStackTrace();
			}
		}
			
		return products;
	}

	/**
	 * Parses one lesson JSON string into a Metadata. Any missing key makes it return null instead
	 * of a partly filled object.
	 */
	public Metadata getMetadataFormString(String lessonDate){
		Metadata data =null;
		try {
			
			data =new Metadata();
			JSONObject jsonObject =JSONObjectInstrumentation.init(lessonDate);
			data.setAddressName(jsonObject.getString("addressname"));
			data.setAddressPhone(jsonObject.getString("addressPhone"));
			data.setBookTime(jsonObject.getString("bookTime"));
			data.setCourseId(jsonObject.getInt("courseid"));
			data.setDeliveryTime(jsonObject.getString("deliveryTime"));
			data.setDescription(jsonObject.getString("description"));
			data.setInvoceTpye(jsonObject.getString("invoceTpye"));
			// The teacher id is not read from the JSON; it is always set to 1.
			data.setTeacherId(1);
			return data;
					
		} catch (JSONException e) {
			e.printStackTrace();
			data =null;
		}
		return data;
	}
	
}
