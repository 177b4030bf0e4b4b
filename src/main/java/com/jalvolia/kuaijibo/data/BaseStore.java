/*
 * Holds the Android Context that the store subclasses pass to their DAOs and to UserStore.
 */
package com.jalvolia.kuaijibo.data;

import android.content.Context;

public class BaseStore {
	public Context context;

	public BaseStore(Context context) {
		this.context = context;
	}
}
