// Stand-in for Gensee's VodSite: looks up a recording by its site and number. There is no Gensee
// site here: each site and number gets an id of its own, kept for the process, and the details of
// a known id. Answers come on the main thread.
package com.gensee.vod;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.gensee.entity.ChatMsg;
import com.gensee.entity.InitParam;
import com.gensee.entity.QAMsg;
import com.gensee.entity.VodObject;
import com.gensee.taskret.OnTaskRet;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VodSite {

    /** onVodErr code: no number given, or an id that getVodObject never gave. */
    private static final int ERR_NO_RECORDING = -1;

    /** "site/number" to id. */
    private static final Map<String, String> ids = new HashMap<String, String>();

    private OnVodListener listener;

    public VodSite(Context context) {
    }

    public static void init(Context context, final OnTaskRet ret) {
        post(new Runnable() {
            public void run() {
                ret.onTaskRet(true, 0, "");
            }
        });
    }

    public void setVodListener(OnVodListener listener) {
        this.listener = listener;
    }

    public void getVodObject(InitParam param) {
        final String number = param.getNumber();
        final String id;
        if (number == null || number.length() == 0) {
            id = null;
        } else {
            synchronized (ids) {
                String key = param.getDomain() + "/" + number;
                if (!ids.containsKey(key)) {
                    ids.put(key, "vod" + (ids.size() + 1));
                }
                id = ids.get(key);
            }
        }
        final OnVodListener vodListener = listener;
        post(new Runnable() {
            public void run() {
                if (id == null) {
                    vodListener.onVodErr(ERR_NO_RECORDING);
                } else {
                    vodListener.onVodObject(id);
                }
            }
        });
    }

    public void getVodDetail(final String vodId) {
        final boolean known;
        synchronized (ids) {
            known = ids.containsValue(vodId);
        }
        final OnVodListener vodListener = listener;
        post(new Runnable() {
            public void run() {
                if (known) {
                    vodListener.onVodDetail(new VodObject());
                } else {
                    vodListener.onVodErr(ERR_NO_RECORDING);
                }
            }
        });
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public interface OnVodListener {

        void onChatHistory(String vodId, List<ChatMsg> msgs);

        void onQaHistory(String vodId, List<QAMsg> msgs);

        void onVodErr(int code);

        void onVodObject(String vodId);

        void onVodDetail(VodObject vod);
    }
}
