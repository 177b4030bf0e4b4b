/*
 * Records the lottery request's outcome on SweepstakesActivity for WheelChangeHandler to read: any
 * reply counts as a win and any error as a loss, and the reply's content is not read.
 */
package com.jalvolia.kuaijibo.ui.xuangou;

import org.json.JSONObject;

import app.net.HttpClient2;

class LotteryCallback implements HttpClient2.Callback<JSONObject> {
    final SweepstakesActivity activity;
    LotteryCallback(SweepstakesActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onCallBack(JSONObject t) {
        activity.hasWon = true;
    }

    @Override
    public void onError(int msg) {
        activity.hasWon = false;
    }
}
