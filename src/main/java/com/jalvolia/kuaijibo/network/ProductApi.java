/*
 * Static wrappers for product requests. Every method except getProductOnline calls
 * NetManager.checkNetWork first, so NoNetworkException reaches the caller, then builds a JSON body
 * from its string arguments. It posts that body to its own path under ApiUrls.NET_DOWNIN_URL
 * through the shared NetManager, and the reply goes to the caller's Callback. The methods differ
 * only in endpoint and in the keys they send.
 */
package com.jalvolia.kuaijibo.network;

import android.content.Context;

import app.net.HttpClient2.Callback;
import app.net.NetManager;
import app.net.NoNetworkException;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductApi {
    
    public static void getProductImage(Context con, String productId, Callback<JSONObject> callback) throws NoNetworkException {
        NetManager.checkNetWork(con);
        NetManager netManager = NetManager.getInstance();
        JSONObject json = new JSONObject();
        try {
            // The image request sends the id under the key product, while getProductItem sends the
            // same id under productId.
            json.put("product", productId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        netManager.doPostForJL(ApiUrls.NET_DOWNIN_URL + ApiUrls.NET_PRODUCT_IMAGE, json, callback);
    }
    
    public static void getProductItem(Context con, String productId, Callback<JSONObject> callback) throws NoNetworkException {
        NetManager.checkNetWork(con);
        NetManager netManager = NetManager.getInstance();
        JSONObject json = new JSONObject();
        try {
            json.put("productId", productId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        netManager.doPostForJL(ApiUrls.NET_DOWNIN_URL + ApiUrls.NET_PRODUCT_ITEM, json, callback);
    }
    
    /**
     * freeBuyProduct and saveUserProduct send the same five fields and differ only in endpoint.
     */
    public static void freeBuyProduct(Context con, String userId, String productId,
            String sysType, String appType, String token, Callback<JSONObject> callback)
            throws NoNetworkException {
        NetManager.checkNetWork(con);
        NetManager netManager = NetManager.getInstance();
        JSONObject json = new JSONObject();
        try {
            json.put("userId", userId);
            json.put("productId", productId);
            json.put("sysType", sysType);
            json.put("appType", appType);
            json.put("token", token);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        netManager.doPostForJL(ApiUrls.NET_DOWNIN_URL + ApiUrls.NET_FREEBUYPRODUCT, json, callback);
        
    }
    
    public static void saveUserProduct(Context con, String userId, String productId,
            String sysType, String appType, String token, Callback<JSONObject> callback)
            throws NoNetworkException {
        NetManager.checkNetWork(con);
        NetManager netManager = NetManager.getInstance();
        JSONObject json = new JSONObject();
        try {
            json.put("userId", userId);
            json.put("productId", productId);
            json.put("sysType", sysType);
            json.put("appType", appType);
            json.put("token", token);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        netManager.doPostForJL(ApiUrls.NET_DOWNIN_URL + ApiUrls.NET_SAVE_USER_PRODUCT, json, callback);
    }
    
    /**
     * The parameter spelled uesrId is sent under the userId key.
     */
    public static void buyProductValidate(Context con, String uesrId, String productId,
            String token, Callback<JSONObject> callback) throws NoNetworkException {
        NetManager.checkNetWork(con);
        NetManager netManager = NetManager.getInstance();
        
        JSONObject json = new JSONObject();
        try {
            json.put("userId", uesrId);
            json.put("productId", productId);
            json.put("token", token);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        netManager.doPostForJL(ApiUrls.NET_DOWNIN_URL + ApiUrls.NET_PRODUCT_VALIDATE, json, callback);
    }
    
    /**
     * Identifies the user by id and token only; no product id is sent.
     */
    public static void getProductInfo(Context con, String userId, String token,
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
        
        netManager.doPostForJL(ApiUrls.NET_DOWNIN_URL + ApiUrls.NET_PRODUCT_INFO, json, callback);
        
    }
    
    /**
     * Uses doPostForJsonObject, which takes no body, and does not call checkNetWork first.
     */
    public static void getProductOnline(Context con, Callback<JSONObject> callback) throws NoNetworkException {
        NetManager netManager = NetManager.getInstance();
        netManager.doPostForJsonObject(ApiUrls.NET_DOWNIN_URL + ApiUrls.NET_PRODUCT,
                callback);
    }
    
}
