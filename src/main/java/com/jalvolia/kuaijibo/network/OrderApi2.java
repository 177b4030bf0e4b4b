package com.jalvolia.kuaijibo.network;

import android.content.Context;

import com.jalvolia.kuaijibo.prefs.UserStore;

import app.net.HttpClient2;
import app.net.NetManager;
import app.net.NoNetworkException;

import org.json.JSONObject;

/**
 * The signed-in user's order list (the route AccountApi.takeDateFormServer posts to), fetched on
 * NetManager's threads for OrderApi.
 */
public class OrderApi2 {

	public static void getOrderForService(Context context, HttpClient2.Callback<JSONObject> callback)
			throws NoNetworkException {
		NetManager.checkNetWork(context);
		NetManager.getInstance().doPostForJsonObject(
				ApiUrls.SERVER + "/pay/orderList.do?userId=" + UserStore.getUserId(context), callback);
	}
}
