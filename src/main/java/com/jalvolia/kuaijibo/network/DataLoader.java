package com.jalvolia.kuaijibo.network;

import android.content.Context;

import com.jalvolia.kuaijibo.data.CourseRepository;

/**
 * The shop's content files, fetched synchronously: product.json, teacher.json and a cycle's
 * lessons (stored into the lesson table).
 */
public class DataLoader {

	/**
	 * Blocks until the file arrives, so it must not run on the UI thread.
	 */
	public static String getNetWorkXGCP() {
		return new XuanGouDataSource().xuanGouConnection(XuanGouDataSource.XUANGOU_PRODUCT_FILENANE);
	}

	public static String GeetnetWorkXGTEACHER() {
		return new FvtLoader().jingXuanConnection(FvtLoader.XUAN_GOU_TEACHER_FILENANE);
	}

	public static void insertLessonXG(String cycle, Context context) {
		// Integer.valueOf throws NumberFormatException for a cycle that is null or not a whole
		// number, such as "3a".
		new CourseRepository(context).insertLessonData(Integer.valueOf(cycle));
	}
}
