// Stand-in for Gensee's RtComp: turns the join parameters into the token RtSdk starts with. There
// is no Gensee site here, so the token carries the room number and nickname to the in-process
// room (com.gensee.room.RTRoom). Answers come on the main thread.
package com.gensee.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.gensee.entity.InitParam;

import org.json.JSONException;
import org.json.JSONObject;

public class RtComp {

    /** onErr code: no room number was given. */
    private static final int ERR_NO_NUMBER = -1;

    private final Callback callback;

    public RtComp(Context context, Callback callback) {
        this.callback = callback;
    }

    public void initWithGensee(InitParam param) {
        final String number = param.getNumber();
        Runnable answer;
        if (number == null || number.length() == 0) {
            answer = new Runnable() {
                public void run() {
                    callback.onErr(ERR_NO_NUMBER);
                }
            };
        } else {
            final String token;
            try {
                token = new JSONObject().put("number", number)
                        .put("nickName", param.getNickName()).toString();
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            answer = new Runnable() {
                public void run() {
                    callback.onInited(token);
                }
            };
        }
        new Handler(Looper.getMainLooper()).post(answer);
    }

    public interface Callback {

        void onInited(String token);

        void onErr(int result);
    }
}
