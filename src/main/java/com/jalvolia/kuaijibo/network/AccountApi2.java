package com.jalvolia.kuaijibo.network;

import android.content.Context;

import app.net.HttpClient2;
import app.net.NetManager;
import app.net.NoNetworkException;
import com.jalvolia.kuaijibo.prefs.UserSession;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountApi2 {
	/**
	 * 验证手机号是否存在
	 */
	public static void mobileExists(Context context, String phoneNumber,
			HttpClient2.Callback<JSONObject> callback) throws NoNetworkException {
		
		NetManager.checkNetWork(context);
		
		NetManager netManager = NetManager.getInstance();
				
		JSONObject params = new JSONObject();
				
		try {
			params.put("phoneNumber", phoneNumber);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		netManager.doPostForJL(ApiUrls.NET_DOWNIN_URL + ApiUrls.NET_MOBILE_EXISTS, params, callback);

	}

	/**
	 * 向手机发送验证码
	 */
	public static void sendSms(Context context, String phoneNumber,
			String objective, String applyType, String encrypt, HttpClient2.Callback<JSONObject> callback) throws NoNetworkException {
		
		NetManager.checkNetWork(context);
		
		NetManager netManager = NetManager.getInstance();
				
		JSONObject params = new JSONObject();
				
		try {
			params.put("phoneNumber", phoneNumber);
			params.put("objective", objective);
			params.put("applyType", applyType);
			params.put("encrypt", encrypt);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		netManager.doPostForJL(ApiUrls.NET_DOWNIN_URL + ApiUrls.NET_SEND_SMS, params, callback);

	}

	/**
	 * 手机注册
	 */
	public static void mobileRegister(Context context, String phoneNumber,
			String passWord, String applyType, String channelId,
			String phoneType, String messageCode, HttpClient2.Callback<JSONObject> callback) throws NoNetworkException {
		
		NetManager.checkNetWork(context);
		
		NetManager netManager = NetManager.getInstance();
				
		JSONObject params = new JSONObject();
				
		try {
			params.put("phoneNumber", phoneNumber);
			params.put("passWord", passWord);
			params.put("applyType", applyType);
			params.put("channelId", channelId);
			params.put("phoneType", phoneType);
			params.put("messageCode", messageCode);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		netManager.doPostForJL(ApiUrls.NET_DOWNIN_URL + ApiUrls.NET_MOBILE_REGISTER, params, callback);

	}
	
	
	/**
	 * 手机登录
	 */
	public static void mobileLogin(Context context, String phoneNumber,
			String passWord, String channelId,
			String phoneType, HttpClient2.Callback<JSONObject> callback) throws NoNetworkException {
		
		NetManager.checkNetWork(context);
		
		NetManager netManager = NetManager.getInstance();
				
		JSONObject params = new JSONObject();
				
		try {
			params.put("phoneNumber", phoneNumber);
			params.put("passWord", passWord);
			params.put("channelId", channelId);
			params.put("phoneType", phoneType);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		netManager.doPostForJL(ApiUrls.NET_DOWNIN_URL + ApiUrls.NET_MOBILE_LOGIN, params, callback);

	}
	
	/**
	 * 手机找回密码
	 */
	public static void mobileFindPassWord(Context context, String phoneNumber,
			String passWord, HttpClient2.Callback<JSONObject> callback) throws NoNetworkException {
		
		NetManager.checkNetWork(context);
		
		NetManager netManager = NetManager.getInstance();
				
		JSONObject params = new JSONObject();
				
		try {
			params.put("phoneNumber", phoneNumber);
			params.put("passWord", passWord);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		netManager.doPostForJL(ApiUrls.NET_DOWNIN_URL + ApiUrls.NET_MOBILE_PASSWORD, params, callback);

	}
	/**
	 * 修改密码
	 */
	public static void mobileEditPassWord(Context context, String userId,
			String passWord, String oldPassWord, String token, HttpClient2.Callback<JSONObject> callback) throws NoNetworkException {
				
		NetManager.checkNetWork(context);
		
		NetManager netManager = NetManager.getInstance();
				
		JSONObject params = new JSONObject();
				
		try {
			params.put("userId", userId);
			params.put("passWord", passWord);
			params.put("oldPassWord", oldPassWord);
			params.put("token", token);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		netManager.doPostForJL(ApiUrls.NET_DOWNIN_URL + ApiUrls.NET_MOBILE_EDIT_PW, params, callback);

	}
	/**
	 * 第三方登录
	 */
	public static void thirdPartyLogin(Context context, String registerType,
			String openid, String alias, String sex, String headimgurl,
			String applyType, String channelId, String phoneType, HttpClient2.Callback<JSONObject> callback) throws NoNetworkException {
			
		NetManager.checkNetWork(context);
		
		NetManager netManager = NetManager.getInstance();
				
		JSONObject params = new JSONObject();
				
		try {
			params.put("registerType", registerType);
			params.put("openid", openid);
			params.put("alias", alias);
			params.put("sex", sex);
			params.put("headimgurl", headimgurl);
			params.put("applyType", applyType);
			params.put("channelId", channelId);
			params.put("phoneType", phoneType);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		netManager.doPostForJL(ApiUrls.NET_DOWNIN_URL + ApiUrls.NET_THIRD_PARTY_LOGIN, params, callback);

	}

	/**
	 * 绑定第三方登录账号
	 */
	public static void userBinding(Context context, String registerType,
			String userId, String openid, String phoneNumber, String passWord,
			String token, HttpClient2.Callback<JSONObject> callback) throws NoNetworkException {
					
		NetManager.checkNetWork(context);
		
		NetManager netManager = NetManager.getInstance();
				
		JSONObject params = new JSONObject();
				
		try {
			params.put("registerType", registerType);
			params.put("userId", userId);
			params.put("openid", openid);
			params.put("phoneNumber", phoneNumber);
			params.put("passWord", passWord);
			params.put("token", token);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		netManager.doPostForJL(ApiUrls.NET_DOWNIN_URL + ApiUrls.NET_USER_BINDING, params, callback);

	}

	
	/**
	 *解除绑定
	 *registerType 登录类型 用户userId token
	 */
	public static void userUnbinding(Context context , String registerType, String userId, String token, HttpClient2.Callback<JSONObject> callback) throws NoNetworkException {
					
		NetManager.checkNetWork(context);
		
		NetManager netManager = NetManager.getInstance();
				
		JSONObject params = new JSONObject();
				
		try {
			params.put("registerType", registerType);
			params.put("userId", userId);
			params.put("token", token);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		netManager.doPostForJL(ApiUrls.NET_DOWNIN_URL + ApiUrls.NET_USER_UNBINDING, params, callback);

	}

	/**
	 * 编辑上传昵称和性别
	 */
	public static void editAliasOrSex(Context context, String userId,
			String alias, String sex, HttpClient2.Callback<JSONObject> callback) throws NoNetworkException {
						
		NetManager.checkNetWork(context);
		
		NetManager netManager = NetManager.getInstance();
				
		JSONObject params = new JSONObject();
				
		try {
			params.put("userId", userId);
			params.put("alias", alias);
			params.put("sex", sex);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		netManager.doPostForJL(ApiUrls.NET_DOWNIN_URL + ApiUrls.NET_EDIT_ALIAS_OR_SEX, params, callback);

	}
	
	/**
	 * 上传头像
	 * @param context
	 * @param callback
	 * @throws NoNetworkException
	 */
	public static void uploadHeadImage(Context context, HttpClient2.Callback<JSONObject> callback) throws NoNetworkException {						
		NetManager.checkNetWork(context);
		
		NetManager netManager = NetManager.getInstance();			
		netManager.doPostForJsonObject(ApiUrls.NET_DOWNIN_URL + ApiUrls.NET_LOAD_HEADIMAGE, callback);

	}
	
	/**
	 * @param context
	 * @param phoneNumber 手机号
	 * @param passWord 密码
	 * @param callback
	 * @throws NoNetworkException
	 */
	public static void signMoblieLogin(Context context, String phoneNumber,
			String passWord, HttpClient2.Callback<JSONObject> callback) throws NoNetworkException {
		NetManager.checkNetWork(context);
		
		NetManager netManager = NetManager.getInstance();
				
		JSONObject params = new JSONObject();
				
		try {
			params.put("phoneNumber", phoneNumber);
			params.put("passWord", passWord);
			params.put("applyType", "3");
			params.put("machineId", "201502081111");
		} catch (JSONException e) {
			e.printStackTrace();
			if(callback!=null){
				callback.onError(-7);
			}
			
		}
		netManager.doPostForJL(ApiUrls.SERVER + "/app-war/appAccounting/mobileLogin.action", params, callback);
		
	}
	/**
	 * 手机找回密码
	 */
	public static void findPassWord(Context context,String phoneNumber, HttpClient2.Callback<JSONObject> callback) throws NoNetworkException {
		NetManager.checkNetWork(context);
		
		NetManager netManager = NetManager.getInstance();
				
		JSONObject params = new JSONObject();
				
		try {
			params.put("phoneNumber", phoneNumber);
			params.put("machineId", "201502081111");
			params.put("objective", "find");
			params.put("applyType", "3");
			params.put("encrypt", UserSession.encrypt(phoneNumber));
		} catch (JSONException e) {
			e.printStackTrace();
			if(callback!=null){
				callback.onError(-7);
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		netManager.doPostForJL(ApiUrls.SERVER + "/app-war/appAccounting/sendSms.action", params, callback);
		
	}
	
	
	/**
	 * 找回密码 修改成功
	 * @param context
	 * @param phoneNumber 手机
	 * @param passWord	密码
	 * @param messageCode 短信验证码，由服务器核对
	 * @param callback
	 * @throws NoNetworkException
	 */
	public static void changePassWordNew(Context context,String phoneNumber, String passWord, String messageCode, HttpClient2.Callback<JSONObject> callback) throws NoNetworkException {
		NetManager.checkNetWork(context);
		
		NetManager netManager = NetManager.getInstance();
				
		JSONObject params = new JSONObject();
				
		try {
			params.put("phoneNumber", phoneNumber);
			params.put("passWord", passWord);
			params.put("applyType", "3");
			params.put("messageCode", messageCode);
		} catch (JSONException e) {
			e.printStackTrace();
			if(callback!=null){
				callback.onError(-7);
			}
			
		}
		netManager.doPostForJL(ApiUrls.SERVER + "/app-war/appAccounting/editPassWord.action", params, callback);
		
	}
	
	
	/**
	 * 手机注册
	 */
	public static void mobilleRegistration(Context context, String phoneNumber,
			String passWord, String messageCode, HttpClient2.Callback<JSONObject> callback) throws NoNetworkException {
		NetManager.checkNetWork(context);
		
		NetManager netManager = NetManager.getInstance();
				
		JSONObject params = new JSONObject();
				
		try {
			params.put("phoneNumber", phoneNumber);
			params.put("passWord", passWord);
			params.put("applyType", "3");
			params.put("machineId", "201502081111");
			params.put("messageCode", messageCode);
		} catch (JSONException e) {
			e.printStackTrace();
			if(callback!=null){
				callback.onError(-7);
			}
			
		}
		netManager.doPostForJL(ApiUrls.SERVER + "/app-war/appAccounting/mobileRegister.action", params, callback);
		
	}
	
	/**
	 * 向手机发送验证码
	 */
	public static void sentMobilleNum(Context context, String phoneNumber,HttpClient2.Callback<JSONObject> callback) throws NoNetworkException {
		NetManager.checkNetWork(context);
		
		NetManager netManager = NetManager.getInstance();
				
		JSONObject params = new JSONObject();
				
		try {
			params.put("phoneNumber", phoneNumber);
			params.put("machineId", "201502081111");
			params.put("objective", "reg");
			params.put("applyType", "3");
			params.put("encrypt", UserSession.encrypt(phoneNumber));
		} catch (JSONException e) {
			e.printStackTrace();
			if(callback!=null){
				callback.onError(-7);
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		netManager.doPostForJL(ApiUrls.SERVER + "/app-war/appAccounting/sendSms.action", params, callback);
		
	}




}
