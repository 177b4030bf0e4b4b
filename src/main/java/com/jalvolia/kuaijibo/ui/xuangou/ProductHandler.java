/*
 * Handles the product page's pay-result message without reading it: raises HomeActivity's static
 * openOrderRequest flag, deletes then re-adds the order via orderManager, and reopens HomeActivity
 * with the extra "zhifuwancheng" set to "3" before finishing the product page.
 */
package com.jalvolia.kuaijibo.ui.xuangou;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.jalvolia.kuaijibo.ui.home.HomeActivity;

class ProductHandler extends Handler {
	
	final ProductDescActivity activity;
	
	ProductHandler(ProductDescActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		new HomeActivity();
		HomeActivity.openOrderRequest = true;
		activity.orderManager.delectOrder();
		activity.orderManager.addOrder();
		Intent overall = new Intent(activity, HomeActivity.class);   
		overall.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP); 
		Bundle bundle = new Bundle();
		bundle.putSerializable("zhifuwancheng", "3");
		overall.putExtras(bundle);
		activity.startActivity(overall);
		activity.finish();
	}

}
