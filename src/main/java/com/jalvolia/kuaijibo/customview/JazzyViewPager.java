package com.jalvolia.kuaijibo.customview;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashMap;

/**
 * A ViewPager that keeps the object shown at each position, so that an adapter can find a page's
 * view again by its position, and that takes the effect of its page changes.
 */
public class JazzyViewPager extends ViewPager {

    /** Standard is the plain slide of ViewPager. */
    public enum TransitionEffect {
        Standard
    }

    /**
     * Keyed by position. Storing again for a position replaces the old object.
     */
    private final HashMap<Integer, Object> objects = new HashMap<Integer, Object>();

    public JazzyViewPager(Context context) {
        super(context);
    }

    public JazzyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Standard, the only effect, is what ViewPager does already. */
    public void setTransitionEffect(TransitionEffect effect) {
    }

    /**
     * ImagePagerAdapter passes the wrapped image index here, not the raw pager position.
     */
    public void setObjectForPosition(Object object, int position) {
        objects.put(position, object);
    }

    /** The child that shows the object kept for the position, or null. */
    public View findViewFromObject(int position) {
        Object object = objects.get(position);
        PagerAdapter adapter = getAdapter();
        if (object == null || adapter == null) {
            return null;
        }
        // Only children attached now are searched. A kept object whose view is not in the pager
        // gives null.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (adapter.isViewFromObject(child, object)) {
                return child;
            }
        }
        return null;
    }
}
