/*
 * Runs a GET on a NetManager worker thread and hands the callback the response body's byte stream.
 * The stream is not closed here and stays open until its reader closes it. An HttpException is
 * reported as -7, and a JSONException from the callback is only printed.
 */
package app.net;

import java.io.InputStream;

import org.json.JSONException;

class GetStreamTask implements Runnable {

    final NetManager netManager;
    final String url;
    final HttpClient2.Callback callback;

    GetStreamTask(NetManager netManager, String url, HttpClient2.Callback callback) {
        this.netManager = netManager;
        this.url = url;
        this.callback = callback;
    }

    @Override
    public void run() {
        InputStream result = null;
        try {
            // Returns only after a 2xx response; the body stream has not been read yet.
            result = new HttpClient2().doGetCallForStream(url);
            if(callback!=null){
                callback.onCallBack(result);
            }
        } catch (HttpClient2.HttpException e) {
            e.printStackTrace();
            callback.onError(-7);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
