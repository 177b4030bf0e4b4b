package com.jalvolia.kuaijibo.network;

import com.blueware.agent.android.instrumentation.JSONObjectInstrumentation;
import com.jalvolia.kuaijibo.domain.Metadata;
import com.jalvolia.kuaijibo.domain.PayInformation;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;

import java.io.IOException;
import java.util.ArrayList;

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
			return JSONObjectInstrumentation.init(post("/pay/orderNumber.do", new FormEncodingBuilder()));
		} catch (IOException | JSONException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Sends the order; the reply is "0#<charge JSON>", or "-1" when the server refuses it.
	 */
	public Object payMoney(PayInformation pay) throws IOException, JSONException {
		FormEncodingBuilder form = new FormEncodingBuilder();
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
		return post("/pay/payMoney.do", form);
	}

	/**
	 * The user's orders on the server, parsed as OrderCallback reads them; empty when the server
	 * can't be reached.
	 */
	public ArrayList<PayInformation> takeDateFormServer(String userId) {
		ArrayList<PayInformation> orders = new ArrayList<PayInformation>();
		try {
			new OrderCallback(orders, null).onCallBack(JSONObjectInstrumentation.init(
					post("/pay/orderList.do", new FormEncodingBuilder().add("userId", userId))));
		} catch (IOException | JSONException e) {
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

	private static void add(FormEncodingBuilder form, String name, Object value) {
		if (value != null) {
			form.add(name, value.toString());
		}
	}

	private static String post(String path, FormEncodingBuilder form) throws IOException {
		Request request = new Request.Builder().url(ApiUrls.SERVER + path).post(form.build()).build();
		return new OkHttpClient().newCall(request).execute().body().string();
	}
}
