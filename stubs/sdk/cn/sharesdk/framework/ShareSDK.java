// Stand-in for ShareSDK's entry class: sharing and third-party sign-in are outside services, so
// starting and stopping the SDK has nothing to set up.
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {

    public static void initSDK(Context context) {
    }

    public static void stopSDK(Context context) {
    }
}
