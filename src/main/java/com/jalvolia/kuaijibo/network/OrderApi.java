package com.jalvolia.kuaijibo.network;

import android.content.Context;

import app.net.HttpClient2;
import app.net.NoNetworkException;

import com.jalvolia.kuaijibo.data.LessonStore;
import com.jalvolia.kuaijibo.domain.PayInformation;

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
        OrderApi2.getOrderForService(context, new OrderCallback(orders,
                orderDatabase));
        return orders;
    }
}
