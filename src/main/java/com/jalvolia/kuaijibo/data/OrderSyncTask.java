/*
 * Replaces the local order list with the user's orders fetched from the server. It runs on a
 * worker thread started by addOrder, reads the user id through the store's context, and writes
 * through the store.
 */
package com.jalvolia.kuaijibo.data;

import com.jalvolia.kuaijibo.domain.PayInformation;
import com.jalvolia.kuaijibo.network.AccountApi;

import com.jalvolia.kuaijibo.prefs.UserStore;

import java.util.ArrayList;

class OrderSyncTask implements Runnable {
	
	final LessonStore lessonStore;
	
	OrderSyncTask(LessonStore lessonStore)
	{
		this.lessonStore = lessonStore;
	}

	@Override
	public void run() {
		
		AccountApi api=new AccountApi();
		String userId=UserStore.getUserId(lessonStore.context);
		// orders must be non-null, since size is called on it without a check.
		ArrayList<PayInformation> orders=api.takeDateFormServer(userId);
		// Local orders are deleted before the fetched ones are inserted, so an empty fetch leaves
		// the table with nothing inserted.
		lessonStore.delectOrder();

		if (orders.size()>0) {
			for (int i = 0; i <orders.size(); i++) {
				lessonStore.insertOrder(orders.get(i));
			}
		} 
		lessonStore.findAllOrder();
		
		
	}

}
