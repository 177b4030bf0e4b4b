package com.jalvolia.kuaijibo.network;

import app.net.HttpClient2;
import app.net.HttpClient2.HttpException;

import com.blueware.agent.android.instrumentation.JSONObjectInstrumentation;
import com.jalvolia.kuaijibo.domain.Metadata;
import com.jalvolia.kuaijibo.domain.PayInformation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Orders and payment on the account server (form POSTs to SERVER/pay/...), called synchronously
 * from worker threads; and the login fields of the VOD player (vodNumber is set by the screens).
 */
public class AccountApi {

	public static String vodNumber;
	public static String domin = ApiUrls.SERVER;
	public static String account = "";
	public static String loginPassword = "";
	public static String nickName = "";

	/**
	 * A new order number: {"status":"0","ordernumber":...}; null when the server can't be reached.
	 */
	public JSONObject getOrderNumber() {
		try {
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
		Map<String, String> form = new HashMap<String, String>();
		add(form, "orderNumber", pay.getOrderNumber());
		add(form, "userId", pay.getUserId());
		add(form, "productId", pay.getProductId());
		add(form, "productName", pay.getProductName());
		add(form, "productBody", pay.getProductBody());
		add(form, "price", pay.getProductPrice());
		add(form, "payPrice", pay.getPayPrice());
		add(form, "description", pay.getProductDescription());
		add(form, "channel", pay.getChannel());
		add(form, "metaData", pay.getMetadata() != null ? metaData(pay.getMetadata()) : pay.getStringMetadata());
		add(form, "userMobile", pay.getUserMobile());
		add(form, "machineId", pay.getMachineId());
		add(form, "appCode", pay.getAppCode());
		add(form, "clientIp", pay.getClientIp());
		add(form, "projectName", pay.getProjectName());
		add(form, "couponPrice", pay.getCouponPrice());
		add(form, "couponNumber", pay.getCouponNumber());
		return new HttpClient2().doPostCallWithMap(ApiUrls.SERVER + "/pay/payMoney.do", form);
	}

	/**
	 * The user's orders on the server, read as OrderCallback reads them (OrderSyncTask stores
	 * them); empty when the server can't be reached.
	 */
	public ArrayList<PayInformation> takeDateFormServer(String userId) {
		ArrayList<PayInformation> orders = new ArrayList<PayInformation>();
		Map<String, String> form = new HashMap<String, String>();
		form.put("userId", userId);
		try {
			JSONArray list = JSONObjectInstrumentation.init(new HttpClient2().doPostCallWithMap(
					ApiUrls.SERVER + "/pay/orderList.do", form)).getJSONArray("userOrderList");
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
				pay.setProductId("null".equals(order.getString("productId")) ? null : order.getInt("productId"));
				pay.setProductBody(order.getString("productBody"));
				pay.setStatusCode(order.getString("statusCode"));
				pay.setProductPrice(order.getString("price"));
				pay.setDescription(order.getString("description"));
				pay.setUserId(order.getString("userId"));
				pay.setOrderNumber(order.getString("orderNumber"));
				pay.setUserMobile(order.getString("userMobile"));
				pay.setAppCode(order.getString("appCode"));
				pay.setClientIp(order.getString("clientIp"));
				pay.setProjectName(order.getString("projectName"));
				pay.setProductName(order.getString("productName"));
				pay.setChannel(order.getString("channel"));
				pay.setStringMetadata(order.getString("metaData"));
				orders.add(pay);
			}
		} catch (HttpException | JSONException e) {
			e.printStackTrace();
		}
		return orders;
	}

	/**
	 * The order's details under the keys the classroom and the order list read (courseid,
	 * bookTime, ...).
	 */
	private static String metaData(Metadata meta) throws JSONException {
		return new JSONObject().put("address", meta.getAddress()).put("addressname", meta.getAddressName())
				.put("addressPhone", meta.getAddressPhone()).put("bookTime", meta.getBookTime())
				.put("courseid", meta.getCourseId()).put("deliveryTime", meta.getDeliveryTime())
				.put("description", meta.getDescription()).put("invoceTpye", meta.getInvoceTpye())
				.put("teacherId", meta.getTeacherId()).toString();
	}

	private static void add(Map<String, String> form, String name, Object value) {
		if (value != null) {
			form.put(name, value.toString());
		}
	}
}
