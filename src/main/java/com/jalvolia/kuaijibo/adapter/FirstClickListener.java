/*
 * Holds the TeacherListAdapter passed at construction. Its click handler has an empty body, so
 * clicks do nothing.
 */
package com.jalvolia.kuaijibo.adapter;

import android.view.View;

class FirstClickListener implements View.OnClickListener {
	final TeacherListAdapter teacherListAdapter;

	FirstClickListener(TeacherListAdapter adapter) {
		teacherListAdapter = adapter;
	}

	@Override
	public void onClick(View v) {

	}
}
