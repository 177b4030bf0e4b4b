package com.jalvolia.kuaijibo.ui.xuangou;

import android.util.Log;

import com.jalvolia.kuaijibo.network.AccountApi;

import org.json.JSONException;

/**
 * Fetches an order number off the UI thread and stores it on the activity.
 */
class ConsumeRunnable implements Runnable {
	
	final ProductDescActivity activity;
	
	ConsumeRunnable(ProductDescActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void run() {
		try {
			AccountApi order_number = new AccountApi();  
			activity.orderNumberResult = order_number.getOrderNumber();
			String temp = "";
			// A null result is mapped to "-1" so the switch takes its no-op path.
			if (activity.orderNumberResult != null) {
				temp = activity.orderNumberResult.getString("status");
				Log.d("devlog", "productDesc:" + activity.orderNumberResult + "");
			}else{
				temp = "-1";
				Log.d("devlog", "productDesc:" + temp);
			}
			switch (temp) {
			case "0":
				// orderNumber is only set when status is "0"; otherwise it keeps its previous
				// value, which may be null.
				activity.orderNumber = activity.orderNumberResult.getString("ordernumber");
				break;
			case "-1": {
				break;
			}
			default:
				break;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
