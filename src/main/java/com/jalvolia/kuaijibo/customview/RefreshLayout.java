/*
 * Does pull-to-refresh by interception. Once a downward drag passes the touch slop while the child
 * is at its top and no refresh is running, the layout takes the gesture. It moves the child down
 * by half the drag. On release it either starts the refresh or springs the child back.
 */
package com.jalvolia.kuaijibo.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Pull-to-refresh around one child: pulling the child down from its top and letting go past
 * 60 dp starts the listener's refresh; the child stays pulled down until finishRefresh.
 */
public class RefreshLayout extends FrameLayout {

	public interface OnRefreshListener {
		void onRefresh();
	}

	private OnRefreshListener listener;
	private float startY;
	private boolean refreshing;

	public RefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		this.listener = listener;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			// startY is taken on every down, so later moves measure the drag from where it began.
			startY = ev.getY();
		}
		return ev.getActionMasked() == MotionEvent.ACTION_MOVE && !refreshing
				&& ev.getY() - startY > ViewConfiguration.get(getContext()).getScaledTouchSlop()
				&& !getChildAt(0).canScrollVertically(-1);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Half the finger distance, never negative: a 200 px drag moves the child 100 px.
		float pulled = Math.max(0, ev.getY() - startY) / 2;
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_MOVE:
			getChildAt(0).setTranslationY(pulled);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// At density 2 the threshold is 120 px of pull, that is 240 px of drag; without a
			// listener the child always springs back.
			if (pulled > 60 * getResources().getDisplayMetrics().density && listener != null) {
				refreshing = true;
				listener.onRefresh();
			} else {
				getChildAt(0).setTranslationY(0);
			}
			break;
		default:
			break;
		}
		return true;
	}

	public void finishRefresh() {
		refreshing = false;
		getChildAt(0).setTranslationY(0);
	}
}
