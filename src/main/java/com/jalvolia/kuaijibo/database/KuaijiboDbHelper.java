/*
 * Creates the app's SQLite database and its ten tables on first open, running the TABLES
 * statements one by one in array order. SQLiteOpenHelper calls onCreate only while the file does
 * not yet exist. Because the version stays at 1, onUpgrade is never reached by this helper as
 * written.
 */
package com.jalvolia.kuaijibo.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's database: every table the DAOs read and write. The DAOs that read "select *" take
 * columns by position, so each table keeps the column order of their inserts.
 */
public class KuaijiboDbHelper extends SQLiteOpenHelper {

	/**
	 * Each statement says "if not exists", so running it again leaves an existing table and its
	 * rows as they are. Only chat and useraddress get an autoincrement key. The other tables store
	 * the id the server sends, with no uniqueness constraint, so the same id can appear on several
	 * rows.
	 */
	private static final String[] TABLES = {
		"create table if not exists ad(id integer, image_file_name text, image_url text, ads_id integer, ad_type integer)",
		"create table if not exists ads(id integer, ad_type integer)",
		"create table if not exists chat(id integer primary key autoincrement, les_on_live_id text, les_cycle text,"
				+ " chat_content text, chat_name text, chat_name_id text, chat_group_id integer, chat_time text)",
		"create table if not exists lesson(id integer, les_date text, les_begin_time text, les_end_time text, les_title text,"
				+ " les_content text, les_video_id text, les_ppt_id text, les_tea_id text, les_on_live_id text,"
				+ " les_section integer, les_cycle integer)",
		"create table if not exists product(id integer, pro_name text, pro_price text, pro_im text, pro_url text, pro_discount text,"
				+ " pro_desc_im text, pro_desc text, pro_desc_textIm text, pro_detail text, pro_live_advantage text,"
				+ " pro_lesson_date_id text, pro_update_data text)",
		"create table if not exists professional(id integer, pro_head_name text, pro_head_im text, pro_content_im text,"
				+ " pro_body_im text, pro_body_title text, pro_body_desc text, teas_id text, pro_number integer)",
		"create table if not exists recommends(id integer, m_content_begin_time text, m_content_end_time text, m_content_im text,"
				+ " m_body_title text, m_body_content text)",
		"create table if not exists teacher(id integer, tea_name text, tea_image text, tea_veodio_url text, tea_desc text,"
				+ " teas_id integer, tea_les_cycle text, tea_main_content text, tea_update_data text)",
		"create table if not exists useraddress(id integer primary key autoincrement, user_id text, name text, phone_number text,"
				+ " post_code text, localstreet text)",
		"create table if not exists user_order(id integer, ord_create_time text, ord_pay_price text, ord_update_time text,"
				+ " ord_machine_id text, ord_coupon_price text, ord_coupon_number text, ord_product_id integer,"
				+ " ord_product_body text, ord_status_code text, ord_product_price text, ord_product_description text,"
				+ " ord_user_id text, ord_order_number text, ord_user_mobile text, ord_app_code text, ord_client_ip text,"
				+ " ord_project_name text, ord_product_name text, ord_pay_channel text, ord_meta_data text)"
	};

	public KuaijiboDbHelper(Context context) {
		// SQLiteOpenHelper compares this version, 1, with the one stored in the file. It calls
		// onUpgrade only when the stored version is lower, which a fresh install at version 1
		// never has.
		super(context, "kuaijibo.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// No statement refers to another table, so their order does not matter here. What must
		// stay fixed is the column order inside each statement, because readers of "select *" take
		// columns by position.
		for (String table : TABLES) {
			db.execSQL(table);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
