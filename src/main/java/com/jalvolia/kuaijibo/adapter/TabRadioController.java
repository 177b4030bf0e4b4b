/*
 * Links a radio group to a fragment container. It registers itself as the group's listener. On
 * each check it replaces the container's fragment with the one whose list index is the checked
 * button's position among the group's children. It then passes the group, id and index to the
 * optional extra listener.
 */
package com.jalvolia.kuaijibo.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.RadioGroup;

import com.jalvolia.kuaijibo.common.listener.ExtraCheckedChangeListener;

import java.util.List;

/**
 * Shows in the container the fragment whose index is that of the checked radio button in the
 * group; the first fragment at the start.
 */
public class TabRadioController implements RadioGroup.OnCheckedChangeListener {
	private final FragmentActivity activity;
	private final List<Fragment> fragments;
	private final int containerId;
	private ExtraCheckedChangeListener extraListener;

	public TabRadioController(FragmentActivity activity, List<Fragment> fragments, int containerId,
			RadioGroup radioGroup) {
		this.activity = activity;
		this.fragments = fragments;
		this.containerId = containerId;
		// The first fragment is committed before the listener is set, so the container is filled
		// even if no button is ever checked; the list must not be empty.
		activity.getSupportFragmentManager().beginTransaction().replace(containerId, fragments.get(0)).commit();
		radioGroup.setOnCheckedChangeListener(this);
	}

	public void setOnRgsExtraCheckedChangedListener(ExtraCheckedChangeListener listener) {
		extraListener = listener;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// The index counts only direct children of the group, so buttons must be direct children
		// in fragment order; a cleared group or a nested button yields -1 and nothing changes.
		int index = group.indexOfChild(group.findViewById(checkedId));
		if (index < 0) {
			return;
		}
		activity.getSupportFragmentManager().beginTransaction().replace(containerId, fragments.get(index)).commit();
		if (extraListener != null) {
			extraListener.OnRgsExtraCheckedChanged(group, checkedId, index);
		}
	}
}
