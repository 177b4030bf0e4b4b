/*
 * Receives the sign-in lottery state from the HTTP client. On success it copies type, light and
 * signDays into the activity and refreshes the screen through SweepstakesUpdateAction. On error it
 * hides the lottery frame and shows the win layout on the UI thread.
 */
package com.jalvolia.kuaijibo.ui.xuangou;

import android.util.Log;
import android.view.View;

import com.blueware.agent.android.instrumentation.JSONObjectInstrumentation;
import app.net.HttpClient2;

import org.json.JSONException;
import org.json.JSONObject;

class SweepstakesDataCallback implements HttpClient2.Callback<JSONObject> {
	
	final SweepstakesActivity activity;
	
	SweepstakesDataCallback(SweepstakesActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onCallBack(JSONObject result) {
		// Passes a JSONObject through JSONObjectInstrumentation.toString; a null result throws
		// NullPointerException here.
		Log.d("devlog", "初始化" + (!(result instanceof JSONObject) ? result.toString()
				: JSONObjectInstrumentation.toString(result))); 
		// The three reads run in order, so a missing or non-integer key throws after earlier
		// fields are already stored, and the screen update is skipped.
		try {
			activity.signType = result.getInt("type");
			activity.light = result.getInt("light");
			activity.signDays = result.getInt("signDays");
			new SweepstakesUpdateAction(this).action(activity);
		} catch (JSONException e) {
			e.printStackTrace();
		}		
	}

	@Override
	public void onError(int error) {
		Log.d("devlog", "" + activity.isSpinning); 
		activity.runOnUiThread(new Runnable() {
			public void run() {
				activity.signLotteryFrame.setVisibility(View.GONE);
				activity.signWinLayout.setVisibility(View.VISIBLE);
			}
		});
	}

}
