// Stand-in for Tencent XG push's XGPushManager: push tags belong to an outside service; calls return.
package com.tencent.android.tpush;

import android.content.Context;

public class XGPushManager {

    public static void setTag(Context context, String tag) {
    }
}
