package com.jalvolia.kuaijibo.common.listener;

import android.widget.RadioGroup;

/**
 * Told by TabRadioController after it has shown the fragment of the checked tab.
 */
public abstract class ExtraCheckedChangeListener {
	/**
	 * index is the checked button's position in the group, which is also the shown fragment's
	 * index.
	 */
	public abstract void OnRgsExtraCheckedChanged(RadioGroup radioGroup, int checkedId, int index);
}
