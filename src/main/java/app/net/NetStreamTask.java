/*
 * Runs a GET from byte offset 0 on a NetManager worker thread and gives the callback the open
 * OkHttp ResponseBody, which is not closed here. An HttpException is reported as -99997, unlike
 * the -7 the other tasks use, and a JSONException from the callback is only printed.
 */
package app.net;

import com.squareup.okhttp.ResponseBody;

import org.json.JSONException;

class NetStreamTask implements Runnable{

    final NetManager netManager;
    final String url;
    final HttpClient2.Callback callback;

    NetStreamTask(NetManager netManager,String url,HttpClient2.Callback callback) {
        this.netManager=netManager;
        this.url=url;
        this.callback=callback;
    }

    @Override
    public void run() {
        ResponseBody result=null;
        try {
            // Offset 0 sends "Range: bytes=0-", asking for the whole resource from its start.
            result=new HttpClient2().doGetCallForStream(url,0);
            callback.onCallBack(result);

        } catch (HttpClient2.HttpException e) {
            e.printStackTrace();
            if(callback!=null){
                callback.onError(-99997);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
