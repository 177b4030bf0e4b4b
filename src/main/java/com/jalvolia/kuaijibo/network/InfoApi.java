/*
 * Static entry points that hand requests to the shared NetManager and deliver results through the
 * caller's Callback. getAdvertimg and getInfomation first call NetManager.checkNetWork, whose
 * NoNetworkException reaches the caller, then post a small JSON body to a path under
 * ApiUrls.NET_DOWNIN_URL. The two FVT helpers post to a fixed root plus the given path without
 * that check, and fetchStream passes an empty URL and hands the body to StreamCallback.
 */
package com.jalvolia.kuaijibo.network;

import android.content.Context;

import app.net.HttpClient2.Callback;
import app.net.NetManager;
import app.net.NoNetworkException;

import org.json.JSONException;
import org.json.JSONObject;

public class InfoApi {
    
    public static void fetchStream() {
        NetManager netManager = NetManager.getInstance();
        netManager.doNetForStream("", new StreamCallback());
    }
    
    public static void getDataForFVT(Context con, String path, Callback<JSONObject> callback)
            throws NoNetworkException {
        NetManager netManager = NetManager.getInstance();
        netManager.doPostForJsonObject(FvtLoader.FVT_ROOL + path, callback);
    }
    
    public static void getOrderDataForFVT(Context con, String path, Callback<JSONObject> callback)
            throws NoNetworkException {
        NetManager netManager = NetManager.getInstance();
        // Unlike getDataForFVT, this path sits under the appAccounting service on ApiUrls.SERVER
        // rather than under the static data root.
        netManager.doPostForJsonObject(ApiUrls.SERVER + "/app-war/appAccounting/" + path, callback);
    }
    
    public static void getAdvertimg(Context con, String type, Callback<JSONObject> callback)
            throws NoNetworkException {
        NetManager.checkNetWork(con);
        NetManager netManager = NetManager.getInstance();
        JSONObject json = new JSONObject();
        try {
            json.put("type", type);
            // applyType is sent as a fixed value alongside the caller's type.
            json.put("applyType", "3");
            
        } catch (JSONException e) {
            e.printStackTrace();
        }
        netManager.doPostForJL(ApiUrls.NET_DOWNIN_URL + ApiUrls.NET_ADCERT, json, callback);
    }
    
    public static void getInfomation(Context con, String type, String professionalId,
            Callback<JSONObject> callback) throws NoNetworkException {
        NetManager.checkNetWork(con);
        NetManager netManager = NetManager.getInstance();
        JSONObject json = new JSONObject();
        try {
            json.put("type", type);
            json.put("professionalId", professionalId);
        } catch (JSONException e) {
            e.printStackTrace();
            
        }
        netManager.doPostForJL(ApiUrls.NET_DOWNIN_URL + ApiUrls.NET_INFOMATION, json, callback);
        
    }
    
}
