package com.jalvolia.kuaijibo.ui.xuangou;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalvolia.kuaijibo.domain.Lesson;

/**
 * The product page's lesson tab: the next lesson that has not begun (empty when there is none).
 */
public class ProductLessonFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The activity must be a ProductDescActivity with lesson set, or this throws.
		Lesson lesson = ((ProductDescActivity) getActivity()).lesson;
		TextView text = new TextView(getActivity());
		// Only the date is checked; with a date, a null title or begin time shows as "null".
		if (lesson.getLesDate() != null) {
			text.setText(lesson.getLesTitle() + "\n" + lesson.getLesDate() + " " + lesson.getLesBeginTime());
		}
		return text;
	}
}
