/*
 * Runs a body-less request through HttpClient2.doPostCall on a NetManager worker thread and passes
 * the response text to the callback. An HttpException becomes onError(-7), and a JSONException
 * thrown by the callback is only printed.
 */
package app.net;

import org.json.JSONException;

class PostCallTask implements Runnable {

    final NetManager netManager;
    final String url;
    final HttpClient2.Callback callback;

    PostCallTask(NetManager netManager, String url, HttpClient2.Callback callback) {
        this.netManager = netManager;
        this.url = url;
        this.callback = callback;
    }

    @Override
    public void run() {
        String result = null;
        try {
            // A new HttpClient2 is created for each run, so each task builds its own OkHttpClient.
            result = new HttpClient2().doPostCall(url);
            if (callback != null) {
                callback.onCallBack(result);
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
