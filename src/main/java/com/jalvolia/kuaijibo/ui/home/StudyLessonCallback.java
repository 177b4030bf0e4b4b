/*
 * Receives the in-progress course data requested by JiaoShiActivity and only logs it; the JSON
 * result and the int error code are both written to the debug log.
 */
package com.jalvolia.kuaijibo.ui.home;

import android.util.Log;

import app.net.HttpClient2;

import org.json.JSONObject;

/**
 * Description.正在上课的课程数据回调返回
 */
class StudyLessonCallback implements HttpClient2.Callback<JSONObject> {
    final JiaoShiActivity activity;

    StudyLessonCallback(JiaoShiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCallBack(JSONObject result){
        Log.d("xiaoming", "onCallBack 正在上的课程" + result);

    }

    @Override
    public void onError(int error) {
        Log.d("xiaoming", "onCallBack 正在上的课程" + error);
    }
}
