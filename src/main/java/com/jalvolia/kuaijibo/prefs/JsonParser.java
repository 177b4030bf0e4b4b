package com.jalvolia.kuaijibo.prefs;

import android.content.Context;

import com.jalvolia.kuaijibo.domain.WatchViedo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the free-course list from the app's assets: each course is an array of
 * {"id","title","videoId"} items.
 */
public class JsonParser {

	/**
	 * The text of an asset file, or "" when it can't be read.
	 */
	public static String getJson(Context context, String fileName) {
		// out.toString() decodes the bytes with the platform's default charset.
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			InputStream in = context.getAssets().open(fileName);
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) != -1;) {
				out.write(buffer, 0, n);
			}
			in.close();
		} catch (IOException e) {
			// A failed open or read returns whatever was read up to that point, which can be
			// partial text.
			e.printStackTrace();
		}
		return out.toString();
	}

	public static ArrayList<WatchViedo> getVideos(JSONArray courses) {
		ArrayList<WatchViedo> videos = new ArrayList<WatchViedo>();
		try {
			// A course missing any of the three keys ends the loop there, so the list keeps only
			// the items before it.
			for (int i = 0; i < courses.length(); i++) {
				JSONObject course = courses.getJSONObject(i);
				WatchViedo video = new WatchViedo();
				video.setId(course.getString("id"));
				video.setTitle(course.getString("title"));
				video.setVideoId(course.getString("videoId"));
				videos.add(video);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return videos;
	}
}
