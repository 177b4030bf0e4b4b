/*
 * Runs one GET request on a NetManager worker thread and delivers the body text to the callback,
 * or calls onError(-7) when HttpClient2 throws HttpException. A JSONException thrown from the
 * callback is printed and not reported further.
 */
package app.net;

import org.json.JSONException;

class GetCallTask implements Runnable {

    final NetManager netManager;

    final String url;

    final HttpClient2.Callback callback;

    GetCallTask(NetManager netManager, String url, HttpClient2.Callback callback) {
        this.netManager = netManager;
        this.url = url;
        this.callback = callback;
    }

    @Override
    public void run() {
        String data = null;
        try {
            // A fresh HttpClient2 is created on every run, so its lazily built OkHttpClient is not
            // reused across tasks.
            data = new HttpClient2().doGetCall(url);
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
