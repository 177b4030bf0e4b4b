/*
 * Carries out NetManager's form-post path on a worker thread. The params map is sent as form
 * fields by HttpClient2.doPostCallWithMap, and the body text goes to the callback, which for the
 * JSON requests is one of the wrapper callbacks. Network, status-code and body-read failures
 * arrive as onError(-7); a JSONException escaping the callback is only printed.
 */
package app.net;

import java.util.Map;

import org.json.JSONException;

class PostMapTask implements Runnable {
    final NetManager netManager;

    final String url;

    /**
     * A raw Map; for the JSON requests it holds one entry, dataSource, with the serialised JSON
     * text.
     */
    final Map params;

    final HttpClient2.Callback callback;

    PostMapTask(NetManager netManager, String url, Map params,HttpClient2.Callback callback) {
        this.netManager = netManager;
        this.url = url;
        this.params = params;
        this.callback = callback;
    }

    @Override
    public void run() {
        String data = null;
        try {
            data = new HttpClient2().doPostCallWithMap(url,params);
            if (callback != null) {
                callback.onCallBack(data);
            }
        } catch (HttpClient2.HttpException e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onError(-7);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
