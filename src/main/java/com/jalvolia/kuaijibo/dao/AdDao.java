/*
 * Stores and reads rows of the ad table through the SQLiteDatabase opened by BaseDao, mapping each
 * row to an Ad by column position. Every method checks db.isOpen() and then calls closeDB. closeDB
 * closes the database only when the shared cursor field is non-null. Once a query has closed it,
 * later calls on the same instance find db closed and skip their work, so each operation needs a
 * fresh AdDao.
 */
package com.jalvolia.kuaijibo.dao;

import android.content.Context;

import com.jalvolia.kuaijibo.database.BaseDao;
import com.jalvolia.kuaijibo.domain.Ad;

import java.util.ArrayList;

public class AdDao extends BaseDao {

	public AdDao(Context contxt, boolean isWrite) {
		super(contxt, isWrite);
	}
	
	//表:ad
	/**
	 * 插入数据
	 * @param ads
	 */
	public void insertAd(ArrayList<Ad> ads){
		if (db.isOpen()) {
			Ad ad = null;
			for (int i = 0; i < ads.size(); i++) {
				ad = ads.get(i);
				// Each Ad becomes its own insert statement, with values bound in the order of the
				// column list; an empty list inserts nothing.
				db.execSQL("insert into ad(id,image_file_name,image_url,ads_id,ad_type) values (?,?,?,?,?)",new Object[]{
						ad.getId(),ad.getImageFileName(),ad.getImageURL(),ad.getAdsID(),ad.getAd_type()});
			}
		}
		closeDB(cursor , db);
	}
	
	
	/**
	 * 删除数据
	 *  @param ad_type
	 */
	public void deleteAd(Integer ad_type){
		if (db.isOpen()) {
			db.execSQL("delete from ad where ad_type = ?",new Object[]{ad_type});
		}
		closeDB(cursor , db);
	}
	
	/**
	 * 根据ad_type查找数据
	 * @param ad_type
	 * @return
	 */
	public ArrayList<Ad> findAdList(Integer ad_type){
		ArrayList<Ad> ads = new ArrayList<Ad>();
		if (db.isOpen()) {
			// Cursor indices 0 to 4 below follow the order of this select list.
			cursor = db.rawQuery("select id,image_file_name,image_url,ads_id,ad_type from ad where ad_type = ?",new String[]{ad_type+""});
			Ad ad = null;
			while (cursor.moveToNext()) {
				ad = new Ad();
				ad.setId(cursor.getInt(0));
				ad.setImageFileName(cursor.getString(1));
				ad.setImageURL(cursor.getString(2));
				ad.setAdsID(cursor.getInt(3));
				ad.setAd_type(cursor.getInt(4));
				ads.add(ad);
			}
			closeDB(cursor , db);
		}
		
		return ads;
	}
	/**
	 * 查找上下广告
	 * @param ad_type
	 * @return
	 */
	public ArrayList<Ad> findUpDownAdList(Integer ad_type){
		ArrayList<Ad> ads = new ArrayList<Ad>();
		if (db.isOpen()) {
			// Picks ads whose ads_id is the id of an ads row with the given type; ad_type is not
			// selected, so it stays unset on the returned objects.
			cursor = db.rawQuery("select a.id,a.image_file_name,a.image_url,a.ads_id from ad a where a.ads_id in ( select id from ads where ad_type = ? ) ",new String[]{String.valueOf(ad_type)});
			Ad ad = null;
			while (cursor.moveToNext()) {
				ad = new Ad();
				ad.setId(cursor.getInt(0));
				ad.setImageFileName(cursor.getString(1));
				ad.setImageURL(cursor.getString(2));
				ad.setAdsID(cursor.getInt(3));
				ads.add(ad);
			}
			closeDB(cursor , db);
		}
		return ads;
	}
	
	/**
	 * 根据type查找adsID
	 * @param ad_type
	 * @return
	 */
	public Integer selectAdsIdByAd_type(Integer ad_type){
		if (db.isOpen()) {
			cursor = db.rawQuery("select ads_id from ad where ad_type = ?",new String[]{ad_type+""});
			// Only the first matching row is read, and returning from here means the closeDB call
			// below runs only when nothing matched or db was closed.
			if (cursor.getCount() != 0) {
				cursor.moveToFirst();
				Integer adsId = cursor.getInt(cursor.getColumnIndex("ads_id"));
				return adsId;
			}
		}
		closeDB(cursor , db);
		return null;
	}
}
