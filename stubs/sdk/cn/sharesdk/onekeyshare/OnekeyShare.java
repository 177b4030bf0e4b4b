// Stand-in for ShareSDK's OnekeyShare: sharing is an outside service, so show() reports a cancel
// of the share to the callback given, on the main thread.
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

public class OnekeyShare {

    /** The action code a share reports. */
    private static final int ACTION_SHARE = 9;

    private String platform;
    private PlatformActionListener callback;

    public void setText(String text) {
    }

    public void setImagePath(String imagePath) {
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setSilent(boolean silent) {
    }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    public void show(Context context) {
        final PlatformActionListener listener = callback;
        if (listener == null) {
            return;
        }
        final Platform target = new Platform(platform);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                listener.onCancel(target, ACTION_SHARE);
            }
        });
    }
}
