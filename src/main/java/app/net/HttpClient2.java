/*
 * Performs blocking HTTP calls with OkHttp: a GET that returns text, a byte stream or a ranged
 * ResponseBody, and a request with optional form fields. Connection errors, non-2xx responses and
 * body read errors become HttpException. Each instance builds its OkHttpClient lazily on first
 * use, adds a Stetho network interceptor, and reuses the client for later calls on the same
 * instance. The task classes run these calls on NetManager's pool, and the nested Callback
 * interface carries their results and integer error codes back to callers.
 */
package app.net;

import android.util.Log;

import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.ResponseBody;
import com.facebook.stetho.okhttp.StethoInterceptor;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;

public class HttpClient2 {

    /**
     * Whichever method runs first creates the client. Only the ranged stream variant sets a
     * 30-second connect timeout, and only when it is the one creating the client.
     */
    private OkHttpClient httpClient;

    /**
     * get方式获取数据
     *
     * @param url 访问的url
     * @return 字符串
     * @throws HttpException 网络访问中的异常
     */

    public String doGetCall(String url) throws HttpException {
        // A null or empty URL is rejected before any client is built.
        if (url == null || url.length() < 1) {
            throw new HttpException("网络访问异常:url不能为空");
        }
        if (httpClient == null) {
            httpClient = new OkHttpClient();

            httpClient.networkInterceptors().add(new StethoInterceptor());
        }
        Request request = new Request.Builder().url(url).build();
        Response response = null;
        try {
            // execute() blocks until the response headers arrive; an IOException here, such as a
            // failed connection or a timeout, becomes HttpException.
            response = httpClient.newCall(request).execute();
        } catch (IOException e) {
            throw new HttpException("网络访问异常: Unexpected code " + response);
        }

        // isSuccessful is true only for codes 200 to 299, so the body of a 404 or 500 response is
        // never returned.
        if (!response.isSuccessful()) {
            throw new HttpException("网络访问异常: Unexpected code " + response);
        }
        String responseStr = null;
        try {
            // string() reads the whole body into memory and closes it.
            responseStr = response.body().string();
        } catch (IOException e) {
            throw new HttpException("网络访问异常: Unexpected code " + response);
        }
        return responseStr;

    }

    /**
     * get方式获取数据流
     */
    public InputStream doGetCallForStream(String url) throws HttpException {
        if (url == null || url.length() < 1) {
            throw new HttpException("网络访问异常:url不能为空");
        }
        if (httpClient == null) {
            httpClient = new OkHttpClient();

            httpClient.networkInterceptors().add(new StethoInterceptor());
        }
        Request request = new Request.Builder().url(url).build();
        Response response = null;
        try {
            response = httpClient.newCall(request).execute();
        } catch (IOException e) {
            throw new HttpException("网络访问异常: Unexpected code " + response);
        }

        if (!response.isSuccessful()) {
            throw new HttpException("网络访问异常: Unexpected code " + response);
        }
        // The body is not closed here; the returned stream stays tied to the open response until
        // the reader closes it.
        InputStream is = null;
        try {
            is = response.body().byteStream();
        } catch (IOException e) {
            throw new HttpException("网络访问异常: Unexpected code " + response);
        }
        return is;
    }

    public String doPostCall(String url) throws HttpException {
        // Passes null params, which takes the no-body branch of doPostCallWithMap.
        return doPostCallWithMap(url, null);
    }

    public String doPostCallWithMap(String url, Map<String, String> params) throws HttpException {
        if (url == null || url.length() < 1) {
            throw new HttpException("网络访问异常: url不能为空");
        }

        if (httpClient == null) {
            httpClient = new OkHttpClient();

            httpClient.networkInterceptors().add(new StethoInterceptor());
        }

        Request request;
        // With null or empty params the request carries no body and keeps Request.Builder's
        // default method, GET. Only a non-empty map produces a form-encoded POST.
        if (params == null || params.isEmpty()) {
            request = new Request.Builder().url(url).build();
        } else {
            FormEncodingBuilder formBuilder = new FormEncodingBuilder();
            // Each map entry becomes one URL-encoded form field; NetManager always sends a single
            // dataSource field holding the JSON text, e.g. dataSource={"userId":"7"}.
            for (Map.Entry<String, String> entry : params.entrySet()) {
                formBuilder.add(entry.getKey(), entry.getValue());

            }
            request = new Request.Builder().url(url).post(formBuilder.build()).build();
        }
        Response response = null;
        try {
            response = httpClient.newCall(request).execute();
        } catch (IOException e) {
            throw new HttpException("网络访问异常: Unexpected code " + response);
        }
        if (!response.isSuccessful()) {
            throw new HttpException("网络访问异常: Unexpected code " + response);
        }
        String responseStr = null;
        try {
            responseStr = response.body().string();
        } catch (IOException e) {
            throw new HttpException("网络访问异常: Unexpected code " + response);
        }
        return responseStr;

    }


    /**
     * get方式获取流
     */
    public ResponseBody doGetCallForStream(String url, long from) throws HttpException {
        // Asks for bytes from offset from to the end through a Range header; from = 1024 sends
        // "Range: bytes=1024-". NetStreamTask always passes 0.
        if (url == null || url.length() < 1) {
            throw new HttpException("网络访问异常:url不能为空");
        }
        if (httpClient == null) {
            httpClient = new OkHttpClient();
            httpClient.setConnectTimeout(30, TimeUnit.SECONDS);
            httpClient.networkInterceptors().add(new StethoInterceptor());
        }
        Request request = new Request.Builder().url(url).addHeader("Range", "bytes=" + from + "-").build();
        Response response = null;
        try {
            response = httpClient.newCall(request).execute();
            response.body().contentLength();
            Log.e("xiaoming", "doGetCallForStream range:" + response.header("Range"));
        } catch (IOException e) {
            throw new HttpException("网络访问异常: Unexpected code " + response);
        }
        // A 206 partial-content answer counts as successful. The body is returned unread and open,
        // so the caller has to close it.
        if (!response.isSuccessful()) {
            throw new HttpException("网络访问异常: Unexpected code " + response);
        }
        return response.body();
    }

    /**
     * A non-static inner class, so creating one needs an enclosing HttpClient2; the methods above
     * use their own instance implicitly.
     */
    public class HttpException extends Exception {
        public HttpException() {
            super();
        }

        public HttpException(String detailMessage) {
            super(detailMessage);
        }


    }

    /**
     * onCallBack is allowed to throw JSONException, which the tasks and wrapper callbacks catch.
     * onError receives -7 for HTTP failures, -8 for unparsable JSON, -9 for an empty body, -99997
     * from NetStreamTask, or a non-zero server status.
     */
    public interface Callback<T> {
        public abstract void onCallBack(T result) throws JSONException;

        public abstract void onError(int flag);
    }


}
