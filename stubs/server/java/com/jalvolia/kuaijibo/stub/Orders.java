// Stand-in for the app's backend (stubs/server): order numbers, orders and charges; it never completes a payment.
package com.jalvolia.kuaijibo.stub;

import java.math.BigDecimal;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the app's order and payment server (part of stubs/server): order numbers, orders
 * and charges kept in memory. An order is recorded WAIT_FOR_PAYMENT and stays so: nothing here
 * completes a payment, only a test's own call to StubServer.markPaid.
 */
final class Orders {

    static final String WAIT = "WAIT_FOR_PAYMENT";
    static final String PAID = "PAYMENT_SUCCESS";
    /** The form fields payMoney keeps, named as the order list's keys. */
    private static final String[] FIELDS = {"payPrice", "machineId", "couponPrice", "couponNumber",
        "productId", "productBody", "price", "description", "userId", "orderNumber", "userMobile",
        "appCode", "clientIp", "projectName", "productName", "channel", "metaData"};

    private final Set<String> issued = new HashSet<>();
    private final Map<String, JSONObject> orders = new LinkedHashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int sequence;
    private int charges;

    synchronized JSONObject orderNumber() throws JSONException {
        String number = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss"))
                + String.format("%04d", ++sequence);
        issued.add(number);
        return new JSONObject().put("status", "0").put("ordernumber", number);
    }

    /** Records the order as unpaid and answers "0#<charge>", or "-1". */
    synchronized String payMoney(Map<String, String> p) throws JSONException {
        String number = Accounts.value(p, "orderNumber");
        String userId = Accounts.value(p, "userId");
        JSONObject old = orders.get(number);
        if (!issued.contains(number) || userId.isEmpty()
                || old != null && (PAID.equals(old.getString("statusCode")) || !userId.equals(old.getString("userId")))) {
            return "-1";
        }
        String now = now();
        JSONObject order = new JSONObject().put("id", old != null ? old.getInt("id") : orders.size() + 1);
        for (String field : FIELDS) {
            order.put(field, Accounts.value(p, field));
        }
        if (order.getString("productId").isEmpty()) {
            order.put("productId", "null");
        }
        if (order.getString("metaData").isEmpty()) {
            order.put("metaData", "{}");
        }
        order.put("statusCode", WAIT)
                .put("createTime", old != null ? old.getString("createTime") : now)
                .put("updateTime", now);
        orders.put(number, order);

        String payPrice = order.getString("payPrice");
        JSONObject charge = new JSONObject()
                .put("id", String.format("ch_%016x%04d", random.nextLong(), ++charges))
                .put("object", "charge")
                .put("created", System.currentTimeMillis() / 1000)
                .put("livemode", false)
                .put("paid", false)
                .put("channel", order.getString("channel"))
                .put("order_no", number)
                .put("client_ip", order.getString("clientIp"))
                .put("amount", payPrice.matches("\\d+(\\.\\d+)?") ? new BigDecimal(payPrice) : payPrice)
                .put("currency", "cny")
                .put("subject", order.getString("productName"))
                .put("body", order.getString("productBody"));
        // The app splits the answer on '#': none may stand in the charge.
        return "0#" + charge.toString().replace("#", "\\u0023");
    }

    synchronized JSONObject orderList(Map<String, String> p) throws JSONException {
        String userId = Accounts.value(p, "userId");
        JSONArray list = new JSONArray();
        for (JSONObject order : orders.values()) {
            if (order.getString("userId").equals(userId)) {
                list.put(new JSONObject(order.toString()));
            }
        }
        return new JSONObject().put("status", "0").put("userOrderList", list);
    }

    /** Paid orders of a user, as copies (Courses reads product and course from them). */
    synchronized List<JSONObject> paid(String userId) throws JSONException {
        List<JSONObject> paid = new ArrayList<>();
        for (JSONObject order : orders.values()) {
            if (order.getString("userId").equals(userId) && PAID.equals(order.getString("statusCode"))) {
                paid.add(new JSONObject(order.toString()));
            }
        }
        return paid;
    }

    synchronized boolean markPaid(String orderNumber) throws JSONException {
        JSONObject order = orders.get(orderNumber);
        if (order == null) {
            return false;
        }
        order.put("statusCode", PAID).put("updateTime", now());
        return true;
    }

    private static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss"));
    }
}
