/*
 * Asks the account service for an order number and keeps the raw reply in orderNumberResult;
 * orderNumber itself changes only when the reply's status is "0", and a missing key ends the run
 * in the catch.
 */
package com.jalvolia.kuaijibo.ui.xuangou;

import android.util.Log;

import com.jalvolia.kuaijibo.network.AccountApi;

import org.json.JSONException;

class ConsumeRunnable implements Runnable {
	
	final ProductDescActivity activity;
	
	ConsumeRunnable(ProductDescActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void run() {
		try {
			AccountApi accountApi = new AccountApi();  
			activity.orderNumberResult = accountApi.getOrderNumber();
			String status = "";
			if (activity.orderNumberResult != null) {
				status = activity.orderNumberResult.getString("status");
				Log.d("devlog", "productDesc:" + activity.orderNumberResult + "");
			}else{
				// A null reply is mapped to status "-1", which falls through the switch and leaves
				// orderNumber untouched.
				status = "-1";
				Log.d("devlog", "productDesc:" + status);
			}
			switch (status) {
			case "0":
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
