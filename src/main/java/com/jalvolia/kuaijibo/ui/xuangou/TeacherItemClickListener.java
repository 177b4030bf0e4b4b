/*
 * Stores the tapped position as ChooseTeacherActivity's selectedIndex, then refreshes the adapter.
 */
package com.jalvolia.kuaijibo.ui.xuangou;

import android.view.View;
import android.widget.AdapterView;

class TeacherItemClickListener implements AdapterView.OnItemClickListener {
    final ChooseTeacherActivity chooseTeacherActivity;

    TeacherItemClickListener(ChooseTeacherActivity activity) {
        chooseTeacherActivity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        chooseTeacherActivity.selectedIndex = position;
        // The index is set before the refresh so that the redraw shows the new selection.
        chooseTeacherActivity.teacherAdapter.notifyDataSetChanged();
    }
}
