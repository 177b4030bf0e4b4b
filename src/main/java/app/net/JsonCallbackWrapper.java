/*
 * Parses a response body into a JSONObject and passes it to the wrapped callback without reading
 * any status field, unlike StatusCallback; NetManager.doPostForJsonObject installs it. Null or
 * empty text gives onError(-9), and text that is not a JSON object gives onError(-8). Transport
 * errors pass through unchanged.
 */
package app.net;

import com.blueware.agent.android.instrumentation.JSONObjectInstrumentation;

import org.json.JSONException;
import org.json.JSONObject;

class JsonCallbackWrapper implements HttpClient2.Callback<String>{
    final NetManager netManager;
    final HttpClient2.Callback callback;

    JsonCallbackWrapper(NetManager netManager, HttpClient2.Callback callback) {
        this.netManager = netManager;
        this.callback = callback;
    }
    @Override
    public void onCallBack(String result) {
        if (result != null && result.length() > 0) {
            JSONObject data = null;
            try {
                // A JSONException thrown by the wrapped callback itself is also caught below and
                // reported as -8.
                data = JSONObjectInstrumentation.init(result);
                if (callback != null) {
                    callback.onCallBack(data);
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
        // Codes from the task, such as -7, are forwarded as they are.
        if (callback != null) {
            callback.onError(flag);
        }
    }
}
