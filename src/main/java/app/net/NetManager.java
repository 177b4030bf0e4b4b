/*
 * Single entry point for network requests. Each public request method wraps its URL, parameters
 * and callback in a task and submits it to a shared pool of ten threads, so callers return at once
 * and callbacks run on a pool thread, not the UI thread. The JSON-based variants serialise the
 * request into one form field named dataSource. They also choose a wrapper callback
 * (StatusCallback, DataArrayCallback, JsonObjectCallback or JsonCallbackWrapper) that turns the
 * response text into the type the caller expects. checkNetWork is the static pre-check that
 * AccountApi runs before building a request.
 */
package app.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.blueware.agent.android.instrumentation.JSONObjectInstrumentation;
import com.squareup.okhttp.ResponseBody;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

public class NetManager {

    private static NetManager instance;

    private ExecutorService executor;

    private NetManager() {
        // At most ten requests run at once; further submissions wait in the fixed pool's unbounded
        // queue.
        executor = Executors.newFixedThreadPool(10);
    }

    public static NetManager getInstance() {
        if (instance == null) {
            instance = new NetManager();
        }
        return instance;
    }

    public void doGet(String url, HttpClient2.Callback<String> callback) throws HttpClient2.HttpException {
        executor.submit(new GetCallTask(this, url, callback));
    }

    public void doGetForStream(String url, HttpClient2.Callback<InputStream> callback) {
        executor.submit(new GetStreamTask(this, url, callback));
    }

    /**
     * Goes through PostCallTask, whose request carries no form body.
     */
    public void doPost(String url, HttpClient2.Callback<String> callback) {
        executor.submit(new PostCallTask(this, url, callback));
    }

    public void doNetForStream(String url, HttpClient2.Callback<ResponseBody> callback) {
        executor.submit(new NetStreamTask(this, url, callback));
    }

    public void doPost(String url, Map<String, String> map, HttpClient2.Callback<String> callback) {
        executor.submit(new PostMapTask(this, url, map, callback));
    }

    public void doPost(String url, JSONObject request, HttpClient2.Callback<JSONObject> callback) {
        Map<String, String> params = new HashMap<>();
        // request is declared as JSONObject, so the instanceof test is true for any non-null value
        // and the text comes from JSONObjectInstrumentation.toString. A null request takes the
        // other branch and throws NullPointerException.
        params.put("dataSource", !(request instanceof JSONObject) ? request.toString() : JSONObjectInstrumentation.toString(request));
        // StatusCallback passes the full parsed response on only when its status is 0.
        doPost(url, params, new StatusCallback(this, callback));
    }

    public void doPostForJsonArray(String url, JSONObject request, HttpClient2.Callback<JSONArray> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("dataSource", !(request instanceof JSONObject) ? request.toString() : JSONObjectInstrumentation.toString(request));
        // Same dataSource envelope as doPost above, but DataArrayCallback hands on only the
        // response's data array.
        doPost(url, params, new DataArrayCallback(this, callback));
    }

    public static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Returns null both when the connectivity service is unavailable and when no network is
        // active.
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    /**
     * Throws NoNetworkException with NETEXCEPTION_NONET when the connectivity service is missing
     * or no active NetworkInfo exists; it tests only that such an object exists.
     */
    public static void checkNetWork(Context context) throws NoNetworkException {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            throw new NoNetworkException(NoNetworkException.NETEXCEPTION_NONET);
        }

        NetworkInfo ni = cm.getActiveNetworkInfo();

        if (ni == null) {
            throw new NoNetworkException(NoNetworkException.NETEXCEPTION_NONET);
        }
    }

    /**
     * Same envelope as doPost with a JSON body, but JsonObjectCallback hands on the parsed
     * response without checking its status.
     */
    public void doPostForJL(String url, JSONObject request, HttpClient2.Callback<JSONObject> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("dataSource", !(request instanceof JSONObject) ? request.toString() : JSONObjectInstrumentation.toString(request));
        doPost(url, params, new JsonObjectCallback(this, callback));
    }
   /**
    * Sends an empty parameter map, so HttpClient2 builds a request with no body; the parsed
    * response is passed on without a status check.
    */
   public void doPostForJsonObject(String url,HttpClient2.Callback<JSONObject> callback){
       doPost(url,new HashMap<String ,String >(),new JsonCallbackWrapper(this,callback));
   }
}
