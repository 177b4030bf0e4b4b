/*
 * Reacts to each wheel item change on SweepstakesActivity: while isBusy is false, it runs the win
 * check when hasWon is set and the lose check otherwise.
 */
package com.jalvolia.kuaijibo.ui.xuangou;

import com.jalvolia.kuaijibo.customview.widget.WheelChangeListener;
import com.jalvolia.kuaijibo.customview.widget.WheelView;

class WheelChangeHandler implements WheelChangeListener {
    final SweepstakesActivity activity;
    WheelChangeHandler(SweepstakesActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // Changes that arrive while isBusy is true are dropped until ScrollResetRunnable clears
        // the flag.
        if (!activity.isBusy) {
            if (activity.hasWon) {
                activity.showWinIfReady();
            } else {
                activity.showLoseIfNotWon();
            }
        }
    }
}
