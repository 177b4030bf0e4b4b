/*
 * Sends the activity requests (sign-in, lottery, show) for a user. Each method puts its arguments
 * into a JSONObject and calls NetManager.doPost, which wraps the JSON in a dataSource form field,
 * posts it on a worker thread and passes the parsed response to the callback only when its status
 * is 0. Unlike AccountApi, these methods do not check the network first, and if building the JSON
 * fails they only print the stack trace.
 */
package app.net;

import app.net.HttpClient2.Callback;

import org.json.JSONException;
import org.json.JSONObject;

import static app.net.ApiUrls.NET_LOTTERY;
import static app.net.ApiUrls.NET_SHOW;
import static app.net.ApiUrls.NET_SIGN;
import static app.net.ApiUrls.NET_TEST_DOMAIN;

/**
 * 活动相关接口
 */

public class ActivityApi {


    /**
     * @param userId 当前用户id
     */
public static void appSignIn(String userId,String time,Callback<JSONObject> callback){

    // Without a checkNetWork call, a missing network shows up later as onError(-7), coming from
    // PostMapTask through StatusCallback.
    NetManager netManager = NetManager.getInstance();
    JSONObject jsonObject = new JSONObject();
    try {
        jsonObject.put("userId", userId);
        jsonObject.put("time", time);

    } catch (JSONException e) {
        e.printStackTrace();
    }
    // NET_TEST_DOMAIN is SERVER + "/activity/", so this posts to SERVER + "/activity/sign.do".
    netManager.doPost(NET_TEST_DOMAIN + NET_SIGN, jsonObject, callback);
}

    /**
     * @param userId 当前用户id
     */
    public static void appLottery(String userId,String phoneNum,String nickName,Callback<JSONObject> callback){

        NetManager netManager = NetManager.getInstance();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", userId);
            jsonObject.put("phoneNum", phoneNum);
            jsonObject.put("nickName", nickName);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Same path as appSignIn, ending at SERVER + "/activity/lottery.do"; any non-zero status
        // comes back through onError.
        netManager.doPost(NET_TEST_DOMAIN + NET_LOTTERY, jsonObject, callback);
    }


    /**
     * @param userId 当前用户id
     */
    public static void appShow(String userId,Callback<JSONObject> callback){

        NetManager netManager = NetManager.getInstance();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", userId);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        netManager.doPost(NET_TEST_DOMAIN + NET_SHOW, jsonObject, callback);
    }

















}
