/*
 * Posts free-application requests under the server root path. appFreeApply sends a product and its
 * cycle times, and AppFreeApplyId sends only the user id. Both go through NetManager.doPost, so
 * the callback receives the whole parsed response only when its status is 0, and otherwise gets
 * the status or a transport error code. JSON build errors are only printed.
 */
package app.net;

import app.net.HttpClient2.Callback;

import org.json.JSONException;
import org.json.JSONObject;

import static app.net.ApiUrls.NET_FREEAPPLY_DOMAIN;
import static app.net.ApiUrls.NET_FREE_APPLY;
import static app.net.ApiUrls.NET_FREE_APPLY_GET;

/**
 * 免费申领接口
 */

public class FreeApplyApi {


    /**
     * @param userId 当前用户id
     */

    public static void appFreeApply(String userId, Integer productId, String cycleNextTime, String cycleBeginTime, Callback<JSONObject> callback) {
        NetManager netManager = NetManager.getInstance();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", userId);
            // An Integer argument selects put(String, Object), which removes the key on null, so a
            // null productId leaves the field out of the request.
            jsonObject.put("productId", productId);
            // The keys cycleNexttime and cycleBegintime use a lower-case t, unlike the parameter
            // names; the keys are what the server receives.
            jsonObject.put("cycleNexttime", cycleNextTime);
            jsonObject.put("cycleBegintime", cycleBeginTime);
            // sysType, appType and charge are the same fixed numbers on every call.
            jsonObject.put("sysType",0 );
            jsonObject.put("appType", 3);
            jsonObject.put("charge", 0);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        netManager.doPost(NET_FREEAPPLY_DOMAIN + NET_FREE_APPLY, jsonObject, callback);
    }


    /**
     * Posts only the user id, to NET_FREEAPPLY_DOMAIN + getProductInfo.do.
     */
    public static void AppFreeApplyId(String userId, Callback<JSONObject> callback) {
        NetManager netmanager = NetManager.getInstance();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        netmanager.doPost(NET_FREEAPPLY_DOMAIN + NET_FREE_APPLY_GET, jsonObject, callback);
    }





}
