// Stand-in for ShareSDK's UIHandler: hands a message to a callback on the main thread.
package cn.sharesdk.framework.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class UIHandler {

    private static Handler main;

    public static boolean sendEmptyMessage(int what, Handler.Callback callback) {
        Message msg = new Message();
        msg.what = what;
        return sendMessage(msg, callback);
    }

    public static boolean sendMessage(final Message msg, final Handler.Callback callback) {
        synchronized (UIHandler.class) {
            if (main == null) {
                main = new Handler(Looper.getMainLooper());
            }
        }
        return main.post(new Runnable() {
            public void run() {
                callback.handleMessage(msg);
            }
        });
    }
}
