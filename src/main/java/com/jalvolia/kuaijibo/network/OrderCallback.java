/*
 * Handles the order-list response. It reads the userOrderList array, clears the stored orders,
 * then builds a PayInformation for each entry, appends it to the shared list and inserts it into
 * LessonStore. OrderApi supplies both the list and the store, so the caller sees the orders
 * through the list it already holds. onError ignores error codes.
 */
package com.jalvolia.kuaijibo.network;

import android.util.Log;

import app.net.HttpClient2;

import com.blueware.agent.android.instrumentation.JSONObjectInstrumentation;
import com.jalvolia.kuaijibo.data.LessonStore;
import com.jalvolia.kuaijibo.domain.PayInformation;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class OrderCallback
        implements HttpClient2.Callback<JSONObject>
{
    /**
     * Raw list owned by the caller; this class only appends to it.
     */
    final ArrayList orders;

    final LessonStore orderDatabase;

    OrderCallback(ArrayList orders, LessonStore orderDatabase)
    {
        this.orders = orders;
        this.orderDatabase = orderDatabase;
    }
    
    public void onCallBack(JSONObject result)
    {
        PayInformation pay = null;
        try
        {
            Log.d("devlog",
                    "order111111111111:++++++++"
                            + (!(result instanceof JSONObject) ? result
                                    .toString() : JSONObjectInstrumentation
                                    .toString(result)));
            // A missing userOrderList throws before the table is cleared, so the stored orders
            // stay as they were.
            JSONArray order_jsonArray = result
                    .getJSONArray("userOrderList");
            // Clearing comes first so the table holds only this response's orders; if a later
            // entry fails to parse, the orders inserted before it stay and the rest are not
            // stored.
            this.orderDatabase.delectOrder();
            for (int i = 0; i < order_jsonArray.length(); i++) {
                pay = new PayInformation();
                // id is read as an int and every other field as a string, so a JSON null arrives
                // as the text null.
                Integer id = order_jsonArray.getJSONObject(i).getInt("id");
                String createTime = order_jsonArray.getJSONObject(i)
                        .getString("createTime");
                String payPrice = order_jsonArray.getJSONObject(i)
                        .getString("payPrice");
                String updateTime = order_jsonArray.getJSONObject(i)
                        .getString("updateTime");
                String machineId = order_jsonArray.getJSONObject(i)
                        .getString("machineId");
                String couponPrice = order_jsonArray.getJSONObject(i)
                        .getString("couponPrice");
                String couponNumber = order_jsonArray.getJSONObject(i)
                        .getString("couponNumber");
                String productId = order_jsonArray.getJSONObject(i)
                        .getString("productId");
                String productBody = order_jsonArray.getJSONObject(i)
                        .getString("productBody");
                String statusCode = order_jsonArray.getJSONObject(i)
                        .getString("statusCode");
                String price = order_jsonArray.getJSONObject(i).getString(
                        "price");
                String description = order_jsonArray.getJSONObject(i)
                        .getString("description");
                String userId = order_jsonArray.getJSONObject(i).getString(
                        "userId");
                String orderNumber = order_jsonArray.getJSONObject(i)
                        .getString("orderNumber");
                String userMobile = order_jsonArray.getJSONObject(i)
                        .getString("userMobile");
                String appCode = order_jsonArray.getJSONObject(i).getString(
                        "appCode");
                String clientIp = order_jsonArray.getJSONObject(i).getString(
                        "clientIp");
                String projectName = order_jsonArray.getJSONObject(i)
                        .getString("projectName");
                String productName = order_jsonArray.getJSONObject(i)
                        .getString("productName");
                String channel = order_jsonArray.getJSONObject(i).getString(
                        "channel");
                String metaData = order_jsonArray.getJSONObject(i)
                        .getString("metaData");
                
                pay.setId(id);
                pay.setCreateTime(createTime);
                pay.setPayPrice(payPrice);
                pay.setUpdateTime(updateTime);
                pay.setMachineId(machineId);
                pay.setCouponPrice(couponPrice);
                pay.setCouponNumber(couponNumber);
                // Only productId is converted to an Integer, and the text null maps to a null id;
                // any other non-numeric text throws NumberFormatException, which is not caught
                // here.
                if (!"null".equals(productId)) {
                    pay.setProductId(Integer.parseInt(productId));
                } else {
                    pay.setProductId(null);
                }
                pay.setProductBody(productBody);
                pay.setStatusCode(statusCode);
                // The order's price field is stored as the product price, separate from payPrice
                // and couponPrice.
                pay.setProductPrice(price);
                pay.setDescription(description);
                pay.setUserId(userId);
                pay.setOrderNumber(orderNumber);
                pay.setUserMobile(userMobile);
                pay.setAppCode(appCode);
                pay.setClientIp(clientIp);
                pay.setProjectName(projectName);
                pay.setProductName(productName);
                pay.setChannel(channel);
                pay.setStringMetadata(metaData);
                this.orders.add(pay);
                // Each order is inserted as soon as it is built, one insert per entry.
                this.orderDatabase.insertOrder(pay);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Log.d("devlog", "order error" + e.toString());
        }
    }
    
    public void onError(int cbCode)
    {
        
    }
}
