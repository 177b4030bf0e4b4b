/*
 * Opens the CalendarPlayback screen when clicked and passes it the owning activity's lessons as a
 * serializable extra.
 */
package com.jalvolia.kuaijibo.ui.jiaoshi;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class CalendarPlaybackClickListener implements View.OnClickListener {
	final CertificateShowActivity activity;

	CalendarPlaybackClickListener(CertificateShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, CalendarPlayback.class);
		Bundle bundle = new Bundle();
		// The receiving screen must read this extra under the same key, jiaoshi_calendar_day.
		bundle.putSerializable("jiaoshi_calendar_day", activity.lessons);
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}
}
