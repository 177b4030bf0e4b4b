/*
 * Stores and reads rows of the product table through the db and cursor fields inherited from
 * BaseDao, whose constructor takes the context and the writable flag. Writes bind values to ?
 * placeholders, and reads copy cursor columns into Product setters by position. Each method first
 * checks db.isOpen(), so on a database that is not open a write does nothing and a read gives null
 * or an empty list.
 */
package com.jalvolia.kuaijibo.dao;

import android.content.Context;

import com.jalvolia.kuaijibo.database.BaseDao;
import com.jalvolia.kuaijibo.domain.Product;

import java.util.ArrayList;

public class ProductDao extends BaseDao {

	public ProductDao(Context context, boolean writable) {
		super(context, writable);
	}
	/**
	 * 添加
	 * @param p
	 */
	public void insertProduct(Product p){
		// The thirteen values are bound in the same order as the column list, so adding a field
		// means changing both lists and the placeholder count together.
		if (db.isOpen()) {
			// 存储代码
			db.execSQL("insert into product (id,pro_name,pro_price,pro_im,pro_url,pro_discount,pro_desc_im,pro_desc," +
					"pro_desc_textIm,pro_detail,"+
					"pro_live_advantage,pro_lesson_date_id,pro_update_data) values (?,?,?,?,?," +
					"?,?,?,?,?,?,?,?)",
					new Object[] { p.getId(),p.getName(),p.getPrice(),p.getIm(),p.getUrl(),
					p.getDiscount(),p.getDescIm(),p.getDesc(),p.getDescTextIm(),p.getDetail(),
					p.getLiveAdvantage(),p.getLessonDateId(),p.getUpdateData()});
		}
		closeDB(cursor,db);
	}
	/**
	 * 删除
	 * @param id
	 */
	public void deleteProduct(String id){
		if (db.isOpen()) {
			db.execSQL("delete  from product where id = ?",
					new Object[] { id});
		}
		closeDB(cursor,db);
	}
	/**
	 * 删除所有产品
	 */
	public void deleteAllProduct(){
		if (db.isOpen()) {
			db.execSQL("delete from product ");
		}
		closeDB(cursor,db);
	}
	/**
	 * 根据id查询
	 * @param id
	 */
	public Product selectProductById(Integer id){
		Product product = new Product();
		if (db.isOpen()) {
			// id+"" turns the Integer into text for the String[] argument, so 7 becomes "7" and a
			// null id becomes "null".
			cursor = db.rawQuery("select * from product where id = ?", new String[] { id+"" });
			// Only the first matching row is read; an empty result or a database that is not open
			// falls through to return null.
			if (cursor.getCount()!=0) {
				cursor.moveToFirst();
				// Because the query uses select *, indexes 0 to 12 are right only if the table's
				// columns lie in the same order as the insert statement's column list.
				product.setId(cursor.getInt(0));
				product.setName(cursor.getString(1));
				product.setPrice(cursor.getString(2));
				product.setIm(cursor.getString(3));
				product.setUrl(cursor.getString(4));

				product.setDiscount(cursor.getString(5));
				product.setDescIm(cursor.getString(6));
				product.setDesc(cursor.getString(7));
				product.setDescTextIm(cursor.getString(8));
				product.setDetail(cursor.getString(9));

				product.setLiveAdvantage(cursor.getString(10));
				product.setLessonDateId(cursor.getString(11));
				product.setUpdateData(cursor.getString(12));
				return product;
			}
		}
		closeDB(cursor,db);
		return null;
	}
	/**
	 * 查询全部产品
	 */
	public ArrayList<Product> findAllProduct(){
		ArrayList<Product> products = new ArrayList<Product>();
		if (db.isOpen()) {
			cursor = db.rawQuery("select * from product ", null);
			// Each row gets a new Product; an empty table yields an empty list, not null.
			while (cursor.moveToNext()) {
				Product product = new Product();
				product.setId(cursor.getInt(0));
				product.setName(cursor.getString(1));
				product.setPrice(cursor.getString(2));
				product.setIm(cursor.getString(3));
				product.setUrl(cursor.getString(4));

				product.setDiscount(cursor.getString(5));
				product.setDescIm(cursor.getString(6));
				product.setDesc(cursor.getString(7));
				product.setDescTextIm(cursor.getString(8));
				product.setDetail(cursor.getString(9));

				product.setLiveAdvantage(cursor.getString(10));
				product.setLessonDateId(cursor.getString(11));
				product.setUpdateData(cursor.getString(12));
				products.add(product);
			}
		}
		closeDB(cursor,db);
		return products;
	}
}
