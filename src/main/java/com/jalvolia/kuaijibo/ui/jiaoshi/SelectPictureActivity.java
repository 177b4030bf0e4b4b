package com.jalvolia.kuaijibo.ui.jiaoshi;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.jalvolia.kuaijibo.R;

/**
 * 发言提醒: shows the live room's chat input it is given as "fromActivity"; Back returns to the
 * room.
 */
public class SelectPictureActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_picture);
		((TextView) findViewById(R.id.select_picture_text)).setText(getIntent().getStringExtra("fromActivity"));
	}
}
