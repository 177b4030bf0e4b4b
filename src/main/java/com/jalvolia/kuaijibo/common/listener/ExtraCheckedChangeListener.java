package com.jalvolia.kuaijibo.common.listener;

import android.widget.RadioGroup;

/**
 * Told by adapter.TabRadioController which tab was checked, with the tab's index in the group.
 */
public abstract class ExtraCheckedChangeListener {

	public abstract void OnRgsExtraCheckedChanged(RadioGroup radioGroup, int checkedId, int index);
}
