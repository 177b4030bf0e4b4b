package com.jalvolia.kuaijibo.customview.widget;

/**
 * Told each time a WheelView's current item changes.
 */
public interface WheelChangeListener {
    /**
     * Both indexes are already wrapped or clamped into range, and they always differ.
     */
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
