/*
 * Tab-change listener for the product page whose handler is empty, so checking a tab triggers
 * nothing here.
 */
package com.jalvolia.kuaijibo.ui.xuangou;

import android.widget.RadioGroup;

import com.jalvolia.kuaijibo.common.listener.ExtraCheckedChangeListener;

class TabCheckedListener extends ExtraCheckedChangeListener {

	final ProductDescActivity activity;
	
	TabCheckedListener(ProductDescActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void OnRgsExtraCheckedChanged(RadioGroup radioGrouo, int checkedId,
			int index) {
	}

}
