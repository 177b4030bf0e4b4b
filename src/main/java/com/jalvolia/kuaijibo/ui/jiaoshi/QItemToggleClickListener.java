/*
 * Toggles the activity's ll_q_item panel on each click. Visible becomes gone, and any other state,
 * including invisible, becomes visible.
 */
package com.jalvolia.kuaijibo.ui.jiaoshi;

import android.view.View;

import com.jalvolia.kuaijibo.R;

class QItemToggleClickListener implements View.OnClickListener {
	final SimpleOnliveVideoActivity activity;
	
	QItemToggleClickListener(SimpleOnliveVideoActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if (activity.findViewById(R.id.ll_q_item)
				.getVisibility() == View.VISIBLE) {
			activity.findViewById(R.id.ll_q_item)
					.setVisibility(View.GONE);
		} else {
			activity.findViewById(R.id.ll_q_item).setVisibility(
					View.VISIBLE);
		}
	}
}
