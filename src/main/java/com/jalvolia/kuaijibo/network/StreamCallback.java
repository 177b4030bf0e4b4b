/*
 * Receives the response from InfoApi.fetchStream and opens its byte stream without reading it,
 * printing any IOException; error codes are ignored.
 */
package com.jalvolia.kuaijibo.network;

import com.squareup.okhttp.ResponseBody;

import app.net.HttpClient2.Callback;

import java.io.IOException;
import java.io.InputStream;

final class StreamCallback implements Callback<ResponseBody> {
    
    @Override
    public void onCallBack(ResponseBody body) {
        try {
            @SuppressWarnings("unused")
            InputStream stream = body.byteStream();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return;
    }
    
    @Override
    public void onError(int cbCode) {
        return;
    }
    
}
