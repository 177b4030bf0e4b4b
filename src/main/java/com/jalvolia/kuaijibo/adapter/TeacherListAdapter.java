package com.jalvolia.kuaijibo.adapter;

import android.widget.BaseAdapter;

/**
 * The teacher list adapter that FirstClickListener and SecondClickListener belong to.
 */
public abstract class TeacherListAdapter extends BaseAdapter {
}
