/*
 * Clears SweepstakesActivity's isBusy flag, so WheelChangeHandler reacts to wheel changes again.
 */
package com.jalvolia.kuaijibo.ui.xuangou;

class ScrollResetRunnable implements Runnable {
    final WheelScrollListener host;
    ScrollResetRunnable(WheelScrollListener host) {
        this.host = host;
    }
    public void run() {
        host.activity.isBusy = false;
    }
}
