/*
 * Handles the paid-course result message without reading it: raises HomeActivity's static
 * openOrderRequest flag, deletes then re-adds the order through orderManager, reopens HomeActivity
 * with the extra "zhifuwancheng" set to "3" and finishes the course page.
 */
package com.jalvolia.kuaijibo.ui.xuangou;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

class PayHandler extends Handler{
	
	final KeChengActivity activity;
	
	PayHandler(KeChengActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) { 
		new com.jalvolia.kuaijibo.ui.home.HomeActivity();
		com.jalvolia.kuaijibo.ui.home.HomeActivity.openOrderRequest = true;
		activity.orderManager.delectOrder();
		activity.orderManager.addOrder();
		Intent overall = new Intent(activity, com.jalvolia.kuaijibo.ui.home.HomeActivity.class);  
    		// CLEAR_TOP closes any activities above an existing HomeActivity in the task instead
    		// of stacking a new copy on top.
    		overall.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP); 
		Bundle bundle = new Bundle();
		bundle.putSerializable("zhifuwancheng", "3");
	    overall.putExtras(bundle);
		activity.startActivity(overall);
		activity.finish();
	}

}
