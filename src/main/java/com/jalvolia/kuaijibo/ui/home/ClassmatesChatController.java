package com.jalvolia.kuaijibo.ui.home;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;

/**
 * The classmates chat: the send button adds the typed message to the list and clears the input.
 */
class ClassmatesChatController implements View.OnClickListener {
	final ClassmatesActivity activity;
	final ArrayAdapter<String> adapter;

	ClassmatesChatController(ClassmatesActivity activity) {
		this.activity = activity;
		adapter = new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1);
	}

	ListAdapter getAdapter() {
		return adapter;
	}

	@Override
	public void onClick(View v) {
		// Text that is only whitespace sends nothing and stays in the field. Messages live only in
		// the adapter and are gone with the activity.
		String message = activity.getMessage().trim();
		if (message.length() > 0) {
			adapter.add(message);
			activity.setMessage("");
		}
	}
}
