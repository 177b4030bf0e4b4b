/*
 * Receives the history data requested for a product id on behalf of JiaoShiActivity and only logs
 * it, whether it is the JSON result or the int error code.
 */
package com.jalvolia.kuaijibo.ui.home;

import android.util.Log;

import app.net.HttpClient2;

import org.json.JSONObject;

/**
 * Description.获取对应产品id的历史数据data
 */
class HistoryLessonCallback implements HttpClient2.Callback<JSONObject>{
    final JiaoShiActivity activity;

    HistoryLessonCallback(JiaoShiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCallBack(JSONObject result) {
        Log.d("xiaoming", "onCallBack 产品的历史数据" + result);
    }

    @Override
    public void onError(int error) {
        Log.d("xiaoming", "onCallBack 产品的历史数据" + error);
    }
}
