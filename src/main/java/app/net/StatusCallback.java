/*
 * Wraps the callback for NetManager.doPost with a JSON body. It parses the response text, reads
 * its integer status and passes the whole parsed object on only when status is 0, so callers of
 * ActivityApi and FreeApplyApi never receive error responses in onCallBack. A non-zero status goes
 * to onError as the code itself, so a body {"status":-3} gives onError(-3). Parse failures give -8
 * and an empty body gives -9.
 */
package app.net;

import android.util.Log;

import com.blueware.agent.android.instrumentation.JSONObjectInstrumentation;

import org.json.JSONException;
import org.json.JSONObject;

class StatusCallback implements  HttpClient2.Callback<String>{
    final NetManager netManager;
    final HttpClient2.Callback callback;
    StatusCallback(NetManager netManager, HttpClient2.Callback callback) {
        this.netManager = netManager;
        this.callback= callback;
    }

    @Override
    public void onCallBack(String result) {
        Log.e("xiaoming","onCallBack result:"+result);
        if (result != null && result.length() > 0) {
            JSONObject data = null;
            // The initial -1 is always overwritten before it is read; a missing or non-integer
            // status key throws and yields -8 instead.
            Integer status = -1;
            try {
                data = JSONObjectInstrumentation.init(result);
                status = data.getInt("status");
                if (status == 0) {
                    if (callback != null) {
                        // Parses the text again rather than reusing data, so the callback receives
                        // a separate object.
                        callback.onCallBack(JSONObjectInstrumentation.init(result));
                    }
                } else {
                    if (callback != null) {
                        callback.onError(status);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                if (callback != null) {
                    callback.onError(-8);
                }
            }

        } else {
            if (callback != null) {
                callback.onError(-9);
            }
        }
    }

    @Override
    public void onError(int flag) {
        // Codes from the request task, such as -7, pass through unchanged.
        if (callback != null) {
            callback.onError(flag);
        }
    }
}
