// Stand-in for Tencent Bugly's CrashReport: crash reporting is an outside service; calls return.
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {

    public static void initCrashReport(Context context, String appId, boolean debug,
            UserStrategy strategy) {
    }

    public static void setUserSceneTag(Context context, int tag) {
    }

    public static class UserStrategy {

        public UserStrategy(Context context) {
        }

        public void setAppChannel(String channel) {
        }

        public void setAppVersion(String version) {
        }

        public void setAppReportDelay(long delayMillis) {
        }
    }
}
