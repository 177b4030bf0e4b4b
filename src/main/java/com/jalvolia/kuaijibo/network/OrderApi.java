/*
 * Fetches the order list for the user id held in UserStore by posting to the pay service. The
 * overload that returns a list hands OrderCallback that list and a LessonStore, so the callback
 * fills the list and rewrites the local order table; getOrder does nothing.
 */
package com.jalvolia.kuaijibo.network;

import android.content.Context;

import app.net.HttpClient2;
import app.net.NetManager;
import app.net.NoNetworkException;

import com.jalvolia.kuaijibo.data.LessonStore;
import com.jalvolia.kuaijibo.domain.PayInformation;
import com.jalvolia.kuaijibo.prefs.UserStore;

import java.util.ArrayList;

import org.json.JSONObject;

public class OrderApi
{
    public static void getOrder(Context context, HttpClient2.Callback<JSONObject> callback)
    {
        
    }

    public static ArrayList<PayInformation> getOrderForService(Context context)
            throws NoNetworkException
    {
        LessonStore orderDatabase = new LessonStore(context);
        ArrayList<PayInformation> orders = new ArrayList<PayInformation>();
        // The returned list is the same object OrderCallback appends to, so its contents depend on
        // when the callback runs.
        getOrderForService(context, new OrderCallback(orders,
                orderDatabase));
        return orders;
    }

    /**
     * The signed-in user's order list (the route AccountApi.takeDateFormServer posts to), fetched on
     * NetManager's threads.
     */
    public static void getOrderForService(Context context, HttpClient2.Callback<JSONObject> callback)
            throws NoNetworkException
    {
        NetManager.checkNetWork(context);
        NetManager.getInstance().doPostForJsonObject(
                ApiUrls.SERVER + "/pay/orderList.do?userId=" + UserStore.getUserId(context), callback);
    }
}
