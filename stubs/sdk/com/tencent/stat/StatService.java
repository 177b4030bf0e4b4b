// Stand-in for Tencent MTA's StatService: page and event statistics are an outside service and
// return at once; feedback is kept in memory and answered as {"code","msg"} from what was kept.
package com.tencent.stat;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class StatService {

    private static final List<String> feedback = new ArrayList<String>();

    public static void trackCustomEvent(Context context, String event, String... args) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    /** Keeps non-empty feedback; code "0" names the number it was kept under, "1" keeps nothing. */
    public static void postFeedBackFiles(Context context, String content, String screenshotPath,
            StatFBDispatchCallback callback) {
        JSONObject answer = new JSONObject();
        try {
            if (content == null || content.trim().length() == 0) {
                answer.put("code", "1").put("msg", "empty feedback");
            } else {
                int number;
                synchronized (feedback) {
                    feedback.add(content);
                    number = feedback.size();
                }
                answer.put("code", "0").put("msg", "feedback " + number + " kept");
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        callback.onFBDispatch(answer.toString());
    }
}
