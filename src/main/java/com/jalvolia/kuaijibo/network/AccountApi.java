/*
 * Builds the requests for orders and for account actions. The order methods call HttpClient2
 * directly and return only after the HTTP exchange ends. getOrderNumber and takeDateFormServer
 * turn failures into null or an empty list, while payMoney lets exceptions through. Each account
 * method checks connectivity first, then puts its arguments into a JSONObject and hands it to
 * NetManager with an endpoint URL and the callback; it returns nothing itself. The public static
 * strings are process-wide state shared with other classes.
 */
package com.jalvolia.kuaijibo.network;

import android.content.Context;

import app.net.HttpClient2;
import app.net.HttpClient2.HttpException;
import app.net.NetManager;
import app.net.NoNetworkException;

import com.blueware.agent.android.instrumentation.JSONObjectInstrumentation;
import com.jalvolia.kuaijibo.domain.Metadata;
import com.jalvolia.kuaijibo.domain.PayInformation;
import com.jalvolia.kuaijibo.prefs.UserSession;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Orders and payment on the account server (form POSTs to SERVER/pay/...), called synchronously
 * from worker threads; the login fields of the VOD player (vodNumber is set by the screens); and
 * the account calls (sign-in, registration, SMS codes, passwords, bindings), posted on
 * NetManager's threads with the reply handed to a callback.
 */
public class AccountApi {

	/**
	 * Has no initial value, so it is null until a screen assigns it.
	 */
	public static String vodNumber;
	/**
	 * The order and sign-in methods here build their URLs from ApiUrls.SERVER directly, so
	 * reassigning domin does not redirect them.
	 */
	public static String domin = ApiUrls.SERVER;
	/**
	 * account, loginPassword and nickName start as empty strings, not null.
	 */
	public static String account = "";
	public static String loginPassword = "";
	public static String nickName = "";

	/**
	 * A new order number: {"status":"0","ordernumber":...}; null when the server can't be reached.
	 */
	public JSONObject getOrderNumber() {
		// Network failures and unparsable replies are both printed and turned into null. Callers
		// must check for null before reading "ordernumber".
		try {
			// doPostCall sends a POST with no form fields. A reply that is not a JSON object
			// throws JSONException and leads to the null return.
			return JSONObjectInstrumentation.init(new HttpClient2().doPostCall(ApiUrls.SERVER + "/pay/orderNumber.do"));
		} catch (HttpException | JSONException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Sends the order; the reply is "0#<charge JSON>", or "-1" when the server refuses it.
	 */
	public Object payMoney(PayInformation pay) throws HttpException, JSONException {
		// Unlike getOrderNumber, nothing is caught here. HttpException from the POST and
		// JSONException from building metaData both reach the caller.
		Map<String, String> form = new HashMap<String, String>();
		// add skips nulls, so any field left unset on the PayInformation is missing from the form
		// rather than sent as the text "null".
		add(form, "orderNumber", pay.getOrderNumber());
		add(form, "userId", pay.getUserId());
		add(form, "productId", pay.getProductId());
		add(form, "productName", pay.getProductName());
		add(form, "productBody", pay.getProductBody());
		// productPrice goes out as "price" and productDescription as "description".
		// takeDateFormServer reads the same two keys back.
		add(form, "price", pay.getProductPrice());
		add(form, "payPrice", pay.getPayPrice());
		add(form, "description", pay.getProductDescription());
		add(form, "channel", pay.getChannel());
		// The Metadata object wins when both are set. For example, with metadata null and
		// stringMetadata {"courseid":5}, that text is sent unchanged. With neither set, the form
		// has no metaData field.
		add(form, "metaData", pay.getMetadata() != null ? metaData(pay.getMetadata()) : pay.getStringMetadata());
		add(form, "userMobile", pay.getUserMobile());
		add(form, "machineId", pay.getMachineId());
		add(form, "appCode", pay.getAppCode());
		add(form, "clientIp", pay.getClientIp());
		add(form, "projectName", pay.getProjectName());
		add(form, "couponPrice", pay.getCouponPrice());
		add(form, "couponNumber", pay.getCouponNumber());
		// The reply text is returned untouched, typed as Object. Splitting off the "0#" prefix is
		// left to the caller.
		return new HttpClient2().doPostCallWithMap(ApiUrls.SERVER + "/pay/payMoney.do", form);
	}

	/**
	 * The user's orders on the server, read as OrderCallback reads them (OrderSyncTask stores
	 * them); empty when the server can't be reached.
	 */
	public ArrayList<PayInformation> takeDateFormServer(String userId) {
		// The list is created before the request, so every failure path returns it empty, never
		// null.
		ArrayList<PayInformation> orders = new ArrayList<PayInformation>();
		Map<String, String> form = new HashMap<String, String>();
		form.put("userId", userId);
		try {
			// The reply must be a JSON object holding a "userOrderList" array. A missing key
			// throws JSONException and leaves the list empty.
			JSONArray list = JSONObjectInstrumentation.init(new HttpClient2().doPostCallWithMap(
					ApiUrls.SERVER + "/pay/orderList.do", form)).getJSONArray("userOrderList");
			// getInt and getString throw on a missing key. Because the catch surrounds the whole
			// loop, one bad entry ends parsing, and the orders already read are still returned.
			for (int i = 0; i < list.length(); i++) {
				JSONObject order = list.getJSONObject(i);
				PayInformation pay = new PayInformation();
				pay.setId(order.getInt("id"));
				pay.setCreateTime(order.getString("createTime"));
				pay.setPayPrice(order.getString("payPrice"));
				pay.setUpdateTime(order.getString("updateTime"));
				pay.setMachineId(order.getString("machineId"));
				pay.setCouponPrice(order.getString("couponPrice"));
				pay.setCouponNumber(order.getString("couponNumber"));
				// getString returns the text "null" for JSON null, which is mapped to a null
				// productId. Any other value goes through getInt, which also accepts a numeric
				// string such as "12".
				pay.setProductId("null".equals(order.getString("productId")) ? null : order.getInt("productId"));
				pay.setProductBody(order.getString("productBody"));
				pay.setStatusCode(order.getString("statusCode"));
				pay.setProductPrice(order.getString("price"));
				// This goes through setDescription, which stores it as productDescription.
				pay.setDescription(order.getString("description"));
				pay.setUserId(order.getString("userId"));
				pay.setOrderNumber(order.getString("orderNumber"));
				pay.setUserMobile(order.getString("userMobile"));
				pay.setAppCode(order.getString("appCode"));
				pay.setClientIp(order.getString("clientIp"));
				pay.setProjectName(order.getString("projectName"));
				pay.setProductName(order.getString("productName"));
				pay.setChannel(order.getString("channel"));
				// metaData is kept as raw JSON text and not parsed, so getMetadata stays null on
				// orders read here.
				pay.setStringMetadata(order.getString("metaData"));
				orders.add(pay);
			}
		} catch (HttpException | JSONException e) {
			// Errors are only printed, so the caller cannot tell a failed request from a user with
			// no orders.
			e.printStackTrace();
		}
		return orders;
	}

	/**
	 * The order's details under the keys the classroom and the order list read (courseid,
	 * bookTime, ...).
	 */
	private static String metaData(Metadata meta) throws JSONException {
		// Two keys differ from the field names: addressName becomes "addressname" and courseId
		// becomes "courseid". A null field removes its key. For example, with only courseId 7 and
		// bookTime "10:00" set, the result holds just "bookTime":"10:00" and "courseid":7, in no
		// guaranteed key order.
		return new JSONObject().put("address", meta.getAddress()).put("addressname", meta.getAddressName())
				.put("addressPhone", meta.getAddressPhone()).put("bookTime", meta.getBookTime())
				.put("courseid", meta.getCourseId()).put("deliveryTime", meta.getDeliveryTime())
				.put("description", meta.getDescription()).put("invoceTpye", meta.getInvoceTpye())
				.put("teacherId", meta.getTeacherId()).toString();
	}

	private static void add(Map<String, String> form, String name, Object value) {
		// Values are turned into text with toString, so the Integer 12 becomes "12". A null is
		// left out of the form entirely.
		if (value != null) {
			form.put(name, value.toString());
		}
	}

	/**
	 * 验证手机号是否存在
	 */
	public static void mobileExists(Context context, String phoneNumber,
			HttpClient2.Callback<JSONObject> callback) throws NoNetworkException {
		
		// The connectivity check runs before any parameter is built or any request is queued.
		NetManager.checkNetWork(context);
		
		NetManager netManager = NetManager.getInstance();
				
		JSONObject params = new JSONObject();
				
		try {
			// put with a literal key and a String value cannot throw. A null phoneNumber makes put
			// drop the key, so the request is sent without it.
			params.put("phoneNumber", phoneNumber);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// These account calls use the NET_DOWNIN_URL base. The helpers from signMoblieLogin down
		// use ApiUrls.SERVER with appAccounting paths instead.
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
			// Here the caller supplies encrypt. findPassWord and sentMobilleNum instead compute it
			// from the phone number with UserSession.encrypt.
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
			// The SMS code is forwarded exactly as given, and nothing in this class compares it.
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
			// This sign-in sends no applyType, unlike mobileRegister, thirdPartyLogin and the
			// helpers that use ApiUrls.SERVER.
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
			// Both the new and the old password are sent together with the token. Comparing
			// oldPassWord is left to the server.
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
			// Each argument goes out under a key of the same name. A null argument drops its key,
			// because JSONObject.put removes it.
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
			// Binding sends the phone credentials together with the third-party openid, plus the
			// userId and token of the current account.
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
		// Unlike the other account calls, no parameters are built. Only the URL and the callback
		// reach doPostForJsonObject, so no image data passes through this method.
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
			// applyType "3" and this fixed machineId are the literal values the other
			// ApiUrls.SERVER helpers send as well. changePassWordNew sends only the applyType.
			params.put("applyType", "3");
			params.put("machineId", "201502081111");
		} catch (JSONException e) {
			e.printStackTrace();
			if(callback!=null){
				callback.onError(-7);
			}
			
		}
		// Sign-in goes to the appAccounting mobileLogin action on ApiUrls.SERVER, not to the
		// NET_DOWNIN_URL endpoint that mobileLogin uses.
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
			// This is the same sendSms action sentMobilleNum posts to. Only objective differs:
			// "find" here, "reg" there.
			params.put("objective", "find");
			params.put("applyType", "3");
			// If UserSession.encrypt throws, the general catch below prints the error. The request
			// is then sent without "encrypt", with the keys already put still in place.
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
			// No machineId is sent here, unlike signMoblieLogin, findPassWord, mobilleRegistration
			// and sentMobilleNum.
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
			// messageCode is the SMS code requested through sentMobilleNum with objective "reg".
			// It is forwarded unchanged.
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
			// The encrypt value is derived from the same phone number that is sent in clear under
			// "phoneNumber".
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
