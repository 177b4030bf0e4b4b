/*
 * Lets other code follow a scroll view's vertical position: after the normal handling,
 * onScrollChanged passes the new top offset to the listener, if one is set.
 */
package com.jalvolia.kuaijibo.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView that reports its vertical offset to a listener each time it scrolls.
 */
public class ChooseScrollView extends ScrollView {

    public interface ScrollListener {
        void onScroll(int scrollY);
    }

    private ScrollListener listener;

    public ChooseScrollView(Context context) {
        super(context);
    }

    public ChooseScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollListener(ScrollListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Only one listener is kept; setting another replaces it, and setting null stops the
        // reports.
        if (listener != null) {
            listener.onScroll(t);
        }
    }
}
