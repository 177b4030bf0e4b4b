package com.jalvolia.kuaijibo.customview.widget;

/**
 * Told when a WheelView starts and stops turning.
 */
public interface OnWheelScrollListener {
    void onScrollingStarted(WheelView wheel);

    /**
     * Also called when stopScrolling or a new scroll cuts a turn short.
     */
    void onScrollingFinished(WheelView wheel);
}
