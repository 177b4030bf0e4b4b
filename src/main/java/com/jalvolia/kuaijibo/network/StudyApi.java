/*
 * Static wrappers for a user's study data: current lessons, completed products and lesson history.
 * Each calls NetManager.checkNetWork first, letting NoNetworkException reach the caller. It then
 * posts userId and token, plus productId for history, as a JSON body to its own path under
 * ApiUrls.NET_DOWNIN_URL, and the reply goes to the caller's Callback.
 */
package com.jalvolia.kuaijibo.network;

import android.content.Context;

import app.net.HttpClient2.Callback;
import app.net.NetManager;
import app.net.NoNetworkException;

import org.json.JSONException;
import org.json.JSONObject;

public class StudyApi {
    
    public static void getStudyLesson(Context con, String userId, String token,
            Callback<JSONObject> callback) throws NoNetworkException {
        NetManager.checkNetWork(con);
        NetManager netManager = NetManager.getInstance();
        JSONObject param = new JSONObject();
        // A JSONException from put is only printed, so the request still goes out with whatever
        // keys were added.
        try {
            param.put("userId", userId);
            param.put("token", token);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        netManager
                .doPostForJL(ApiUrls.NET_DOWNIN_URL + ApiUrls.NET_STUDYLESSON, param, callback);
    }
    
    public static void getCompletedProduct(Context con, String userId, String token,
            Callback<JSONObject> callback) throws NoNetworkException {
        NetManager.checkNetWork(con);
        NetManager netManager = NetManager.getInstance();
        JSONObject json = new JSONObject();
        try {
            json.put("userId", userId);
            json.put("token", token);
        } catch (JSONException e) {
            e.printStackTrace();
            
        }
        netManager.doPostForJL(ApiUrls.NET_DOWNIN_URL + ApiUrls.NET_COMPLETEDPRODUCT, json,
                callback);
        
    }
    
    /**
     * History covers a single product; the other two calls send only the user's id and token.
     */
    public static void getHistoryLesson(Context con, String productId, String userId,
            String token, Callback<JSONObject> callback) throws NoNetworkException {
        NetManager.checkNetWork(con);
        NetManager netManager = NetManager.getInstance();
        JSONObject json = new JSONObject();
        try {
            json.put("productId", productId);
            json.put("userId", userId);
            json.put("token", token);
        } catch (JSONException e) {
            e.printStackTrace();
            
        }
        netManager.doPostForJL(ApiUrls.NET_DOWNIN_URL + ApiUrls.NET_HISTORYLESSON, json, callback);
        
    }
    
}
