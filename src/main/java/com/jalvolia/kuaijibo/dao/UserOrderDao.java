/*
 * Keeps payment orders in the user_order table through the inherited db and cursor, mapping each
 * PayInformation field to one column. Inserts bind 21 values in column-list order. findAllOrder
 * reads one user's rows back by column index, and getUserOrderUpdateTime scans the update time
 * column across all rows.
 */
package com.jalvolia.kuaijibo.dao;

import android.content.Context;

import com.jalvolia.kuaijibo.database.BaseDao;
import com.jalvolia.kuaijibo.domain.PayInformation;

import java.util.ArrayList;

public class UserOrderDao extends BaseDao {

	public UserOrderDao(Context context, boolean writable) {
		super(context, writable);
	}

	/**
	 * 插入数据
	 * @param p
	 */
	public void insertPayInformation (PayInformation p) {
		if (db.isOpen()) {
			// The 21 placeholders match the 21 listed columns one for one, and the getters follow
			// that same order, so a change to one list must be made in the other two.
			db.execSQL("insert into user_order(id,ord_create_time,ord_pay_price,ord_update_time,ord_machine_id," +
					"ord_coupon_price,ord_coupon_number,ord_product_id," +
					"ord_product_body,ord_status_code,ord_product_price," +
					"ord_product_description,ord_user_id,ord_order_number,ord_user_mobile,ord_app_code," +
					"ord_client_ip,ord_project_name,ord_product_name,ord_pay_channel,ord_meta_data)" +
					" values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)", 
					new Object[]{p.getId(),p.getCreateTime(),p.getPayPrice(),p.getUpdateTime(),p.getMachineId(),
								p.getCouponPrice(),p.getCouponNumber(),p.getProductId(),
								p.getProductBody(),p.getStatusCode(),p.getProductPrice(),
								p.getProductDescription(),p.getUserId(),p.getOrderNumber(),p.getUserMobile(),p.getAppCode(),
								p.getClientIp(),p.getProjectName(),p.getProductName(),p.getChannel(),p.getStringMetadata()});
		}
		closeDB(cursor,db);
	}

	/**
	 * 查询订单
	 * @param id
	 * @return
	 */
	public ArrayList<PayInformation> findAllOrder(String id){
		ArrayList<PayInformation> orders = new ArrayList<PayInformation>();
		if (db.isOpen()) {
			// id+"" leaves a non-null id unchanged, while a null id becomes the text "null" and
			// matches only rows whose ord_user_id holds that text. The index reads below assume
			// select * returns columns in the insert statement's order.
			cursor = db.rawQuery("select * from user_order where ord_user_id = ?", new String[] { id+"" });
			while (cursor.moveToNext()) {
				PayInformation p = new PayInformation();
				p.setId(cursor.getInt(0));
				p.setCreateTime(cursor.getString(1));
				p.setPayPrice(cursor.getString(2));
				p.setUpdateTime(cursor.getString(3));
				p.setMachineId(cursor.getString(4));
				p.setCouponPrice(cursor.getString(5));
				p.setCouponNumber(cursor.getString(6));
				p.setProductId(cursor.getInt(7));
				p.setProductBody(cursor.getString(8));
				p.setStatusCode(cursor.getString(9));
				p.setProductPrice(cursor.getString(10));
				p.setProductDescription(cursor.getString(11));
				p.setUserId(cursor.getString(12));
				p.setOrderNumber(cursor.getString(13));
				p.setUserMobile(cursor.getString(14));
				p.setAppCode(cursor.getString(15));
				p.setClientIp(cursor.getString(16));
				p.setProjectName(cursor.getString(17));
				p.setProductName(cursor.getString(18));
				p.setChannel(cursor.getString(19));
				p.setStringMetadata(cursor.getString(20));
				orders.add(p);
			}
			closeDB(cursor,db);
		}
		return orders;
	}
	/**
	 * 查询所有订单的最新一条数据
	 * @return
	 */
	public String getUserOrderUpdateTime(){
		String updateTime = null;
		if (db.isOpen()) {
			cursor = db.rawQuery("select ord_update_time from user_order ", null );
			// Every row is visited and only the value from the last row the cursor yields is kept,
			// in whatever order the query returns since no ORDER BY is given. The result is null
			// for an empty table or a database that is not open.
			while (cursor.moveToNext()) {
				updateTime = cursor.getString(0);
			}
			closeDB(cursor,db);
		}
		return updateTime;
	}
	/**
	 * This empties the whole user_order table, for all users.
	 */
	public void delectOrder(){
		if (db.isOpen()) {
			db.execSQL("delete from user_order");
		}
		closeDB(cursor,db);
	}
}
