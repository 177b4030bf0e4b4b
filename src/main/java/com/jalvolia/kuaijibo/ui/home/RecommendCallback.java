/*
 * Recommendation response handler for the index screen: on success it writes only the JSON to the
 * homelog log, and on error only the code.
 */
package com.jalvolia.kuaijibo.ui.home;

import android.util.Log;

import org.json.JSONObject;

import app.net.HttpClient2;

class RecommendCallback implements HttpClient2.Callback<JSONObject> {
	final IndexActivity activity;

	RecommendCallback(IndexActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCallBack(JSONObject jsonObject) {

		Log.d("homelog", "onCallBack 编辑推荐" + jsonObject);

	}

	@Override
	public void onError(int errorCode) {

		Log.d("homelog", "onCallBack 编辑推荐" + errorCode);

	}

}
