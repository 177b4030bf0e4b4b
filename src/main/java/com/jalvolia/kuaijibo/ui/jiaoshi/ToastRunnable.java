/*
 * Wraps a short toast with a fixed message in a Runnable, so it can be handed to a Handler or
 * runOnUiThread and shown later, using the application context.
 */
package com.jalvolia.kuaijibo.ui.jiaoshi;

import android.widget.Toast;

/**
 * 弹出toast提示
 * @ClassName: ToastRunnable
 */
class ToastRunnable implements Runnable {
    final SimpleOnliveVideoActivity activity;
    final String message;

    ToastRunnable(SimpleOnliveVideoActivity simpleOnliveVideoActivity, String message) {
        this.activity = simpleOnliveVideoActivity;
        this.message = message;
    }

    @Override
    public void run() {
        Toast.makeText(this.activity.getApplicationContext(), this.message, Toast.LENGTH_SHORT).show();
    }
}
