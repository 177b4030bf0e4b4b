/*
 * Builds the JSON request bodies for phone-number account actions (sending an SMS code for
 * registration or password recovery, registering, logging in, changing the password) and hands
 * each body to NetManager.doPostForJsonArray. That method sends the body as a form field on a
 * worker thread and reports the server's data array, or an error code, through the caller's
 * callback. Every request method first runs NetManager.checkNetWork, so with no active network it
 * throws NoNetworkException before any JSON is built or any request is queued. getRequestStutas
 * maps a server status string to a boolean and shows a matching toast through commonToast, which
 * needs the Context to be an Activity.
 */
package app.net;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import app.net.HttpClient2.Callback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import static app.net.ApiUrls.NET_DOMAIN;
import static app.net.ApiUrls.NET_EDITPASSWORD;
import static app.net.ApiUrls.NET_MOBILELOGIN;
import static app.net.ApiUrls.NET_MOBILEREGISTER;
import static app.net.ApiUrls.NET_SENDSMS;

public class AccountApi {


    /**
     * 发送验证码
     */
    public static void sentMobileNum(Context context, String phonenum, String encrypt ,Callback<JSONArray> callback) throws NoNetworkException {
        // Throws NoNetworkException when no active network is found, so the callback is never
        // invoked in that case and the caller has to catch the exception.
        NetManager.checkNetWork(context);
        NetManager netManager = NetManager.getInstance();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("phoneNumber", phonenum);
            jsonObject.put("encrypt", encrypt);
            // objective "reg" tells the shared sendSms.do endpoint which kind of code to send;
            // findPassword posts to the same endpoint with "find".
            jsonObject.put("machineId", "201502061234");
            jsonObject.put("objective", "reg");
            jsonObject.put("applyType", "1");
        } catch (JSONException e) {
            e.printStackTrace();
            if (callback != null) {
                // -7 is also the code the request tasks report when the HTTP call itself fails, so
                // a callback sees the same value for both cases.
                callback.onError(-7);
            }
        }
        // Posts to NET_DOMAIN + sendSms.do; the callback receives the response's data array only
        // when its status is 0, and otherwise gets the status as the error code (see
        // DataArrayCallback).
        netManager.doPostForJsonArray(NET_DOMAIN + NET_SENDSMS, jsonObject, callback);

    }

    /**
     * 手机号注册
     */

    public static void mobileRestration(Context mContext, String account, String password, String messageCode, Callback<JSONArray> callback) throws NoNetworkException {
        NetManager.checkNetWork(mContext);
        NetManager netManager = NetManager.getInstance();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("phoneNumber", account);
            // The key is spelled passWord with a capital W, the same key that mobileLogin and
            // changePassword use.
            jsonObject.put("passWord", password);
            jsonObject.put("applyType", "1");
            jsonObject.put("machineId", "201502081111");
            jsonObject.put("messageCode", messageCode);
        } catch (JSONException e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onError(-7);
            }
        }

        // The JSON is not posted as a raw body; doPostForJsonArray wraps its text in a single
        // dataSource form field.
        netManager.doPostForJsonArray(NET_DOMAIN + NET_MOBILEREGISTER, jsonObject, callback);

    }


    /**
     * Logs in with phone number and password; unlike sentMobileNum and findPassword, it sends no
     * encrypt or objective field.
     */
    public static void mobileLogin(Context context, String userAccount, String userPassword, Callback<JSONArray> callback) throws NoNetworkException {
        NetManager.checkNetWork(context);
        NetManager netManager = NetManager.getInstance();
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("phoneNumber", userAccount);
            jsonObject.put("passWord", userPassword);
            jsonObject.put("applyType", "1");
            jsonObject.put("machineId", "201502081111");
        } catch (JSONException e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onError(-7);
            }
        }
        // A non-zero status in the login response reaches callback.onError as that status, for
        // example -4, which getRequestStutas maps to its password-mismatch toast.
        netManager.doPostForJsonArray(NET_DOMAIN + NET_MOBILELOGIN, jsonObject, callback);

    }

    /**
     * 找回密码发送验证码
     */
    public static void findPassword(Context context, String userAccount, String encrypt ,Callback<JSONArray> callback) throws NoNetworkException {
        NetManager.checkNetWork(context);
        NetManager netManager = NetManager.getInstance();
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("phoneNumber", userAccount);
            jsonObject.put("machineId", "201502061234");
            // Apart from this objective value, the body has the same keys and values as the one
            // sentMobileNum builds, and it goes to the same sendSms.do endpoint.
            jsonObject.put("objective", "find");
            jsonObject.put("applyType", "1");
            jsonObject.put("encrypt", encrypt);

        } catch (JSONException e) {
            Log.e("xiaoming", "findPassword 1111111");
            e.printStackTrace();
            if (callback != null) {
                callback.onError(-7);
            }
        }

        netManager.doPostForJsonArray(NET_DOMAIN + NET_SENDSMS, jsonObject, callback);
    }

    /**
     * 修改密码
     */
    public static  void changePassword(Context context, String account, String password, String messageCode, Callback<JSONArray> callback) throws NoNetworkException {

        NetManager.checkNetWork(context);
        NetManager netManager = NetManager.getInstance();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("phoneNumber", account);
            jsonObject.put("passWord", password);
            jsonObject.put("applyType", "1");
            // No machineId is sent here, unlike registration and login.
            jsonObject.put("messageCode", messageCode);
        } catch (JSONException e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onError(-7);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onError(-7);
            }
        }
        // Posts to NET_DOMAIN + editPassWord.do through the same dataSource envelope and
        // array-unwrapping callback as the other account calls.
        netManager.doPostForJsonArray(NET_DOMAIN + NET_EDITPASSWORD, jsonObject, callback);

    }

    /**
     * 获取请求状态
     */
    public static boolean getRequestStutas(Context context, String data) {
        // Only "0" yields true. Each of "-1" to "-5" shows its own toast and returns false; for
        // example, "-3" shows the user-not-found message. Any other string returns false with no
        // toast, and a null data throws NullPointerException from the string switch.
        boolean flag = true;
        switch (data) {
            case "0":
                flag = true;
                break;
            case "-1":
                commonToast(context, "发送失败");
                flag = false;
                break;
            case "-2":
                commonToast(context, "提交数据错误");
                flag = false;
                break;
            case "-3":
                commonToast(context, "用户不存在");
                flag = false;
                break;
            case "-4":
                commonToast(context, "密码不匹配");
                flag = false;
                break;
            case "-5":
                commonToast(context, "用户信息已存在");
                flag = false;
                break;
            default:
                flag = false;
                break;
        }
        return flag;
    }

    public static void commonToast(Context context, String showMessage) {
        // The cast requires context to be an Activity, or a ClassCastException is thrown.
        // runOnUiThread lets this be called from the pool threads that run network callbacks.
        final Runnable r = new ToastRunnable(context, showMessage);
        ((Activity) context).runOnUiThread(r);
    }

}
