/*
 * Parses the body into a JSONObject and hands it on whatever its status. A null or empty body
 * gives -9, unparsable text or a JSONException from the wrapped callback gives -8, and other codes
 * pass through. NetManager.doPostForJL installs this wrapper, and it also logs each raw response
 * body.
 */
package app.net;

import android.util.Log;

import com.blueware.agent.android.instrumentation.JSONObjectInstrumentation;

import org.json.JSONException;

class JsonObjectCallback implements HttpClient2.Callback<String>{
    final NetManager netManager;
    final HttpClient2.Callback callback;

    JsonObjectCallback(NetManager netManager, HttpClient2.Callback callback) {
        this.netManager = netManager;
        this.callback= callback;



    }

    @Override
    public void onCallBack(String result) {
        Log.e("xiaoming","onCallBack result:"+result);
        if (result != null && result.length() > 0) {
            try {
                    if (callback != null) {
                    // The parse runs while evaluating the argument, so a parse failure is raised
                    // before the wrapped callback is entered.
                    callback.onCallBack(JSONObjectInstrumentation.init(result));
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Log.d("xiaohong", "NetManager:" + e.toString());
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
        // Transport codes such as -7 are forwarded unchanged.
        if (callback != null) {
            callback.onError(flag);
        }
    }
}
