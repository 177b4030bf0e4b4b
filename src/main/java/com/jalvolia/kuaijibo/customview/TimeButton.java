package com.jalvolia.kuaijibo.customview;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * A button that counts down once a code has been sent: onCreate starts a countdown of
 * COUNT_SECONDS, shown after the button's text as "(n)"; isSentMessage() tells when it has run out,
 * so that a new code may be sent. onDestroy stops it.
 */
public class TimeButton extends Button {

    private static final int COUNT_SECONDS = 60;

    /**
     * Main looper, so tick runs on the UI thread where setText is allowed.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = new Runnable() {
        public void run() {
            remaining--;
            showRemaining();
            if (remaining > 0) {
                handler.postDelayed(this, 1000);
            }
        }
    };
    private CharSequence label;
    private int remaining;

    public TimeButton(Context context) {
        super(context);
    }

    public TimeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Starts the countdown (again), as the activity holding the button is created. */
    public void onCreate(Bundle savedInstanceState) {
        // The first label is kept, so a restart does not add "(n)" to text that is already
        // counting.
        if (label == null) {
            label = getText();
        }
        // Removes any pending tick first, so a restart never runs two countdowns at once.
        handler.removeCallbacks(tick);
        remaining = COUNT_SECONDS;
        showRemaining();
        handler.postDelayed(tick, 1000);
    }

    /** True once the countdown has run out. */
    public boolean isSentMessage() {
        // Also true before the first onCreate, when remaining is 0. Stopping midway keeps it
        // false.
        return remaining == 0;
    }

    public void onDestroy() {
        handler.removeCallbacks(tick);
    }

    private void showRemaining() {
        // Shows, for example, "label(59)", and the plain label once the count reaches 0.
        setText(remaining > 0 ? label + "(" + remaining + ")" : label);
    }
}
