/*
 * Receives the home banner response and writes it to the homelog log; onError logs the error code
 * there too.
 */
package com.jalvolia.kuaijibo.ui.home;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import app.net.HttpClient2;

class BannerCallback implements HttpClient2.Callback<JSONObject> {
	final IndexActivity activity;

	BannerCallback(IndexActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCallBack(JSONObject jsonObject) {
		Log.d("homelog", "onCallBack lunbotu+  "+jsonObject);
		try {
			// The array is read and not kept, so a missing or non-array data field only prints a
			// stack trace.
			jsonObject.getJSONArray("data");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onError(int errorCode) {
		Log.d("homelog", "lunbotu:error+    "+errorCode);
	}
}
