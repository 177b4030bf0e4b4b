package com.jalvolia.kuaijibo.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A frame a JazzyViewPager page may sit in; the page adapters compare its first child with the
 * page object.
 */
public class OutlineContainer extends FrameLayout {

    /**
     * Only the first child counts as the page. Any other children are ignored by isViewFromObject.
     */
    public OutlineContainer(Context context) {
        super(context);
    }

    public OutlineContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
