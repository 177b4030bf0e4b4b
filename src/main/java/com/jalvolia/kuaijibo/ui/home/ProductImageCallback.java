/*
 * Product image response handler that only writes the JSON to the homelog log; onError logs the
 * code with the same message text ProductOnlineCallback uses.
 */
package com.jalvolia.kuaijibo.ui.home;

import android.util.Log;

import org.json.JSONObject;

import app.net.HttpClient2;

class ProductImageCallback implements HttpClient2.Callback<JSONObject> {
	final XuanGouActivity activity;

	ProductImageCallback(XuanGouActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCallBack(JSONObject jsonObject) {
		Log.d("homelog", "onCallBack 获取产品图片" + jsonObject);
	}

	@Override
	public void onError(int errorCode) {
		Log.d("homelog", "onCallBack 获得在线产品" + errorCode );
	}
}
