// Stand-in for Gensee's RTLog: the SDK's log, written to the Android log.
package com.gensee.utils;

import android.util.Log;

public class RTLog {

    public static void i(String msg) {
        Log.i("RTLog", msg);
    }
}
