package com.jalvolia.kuaijibo.network;

import com.f.a.aq;

import app.net.HttpClient2.Callback;

import java.io.IOException;
import java.io.InputStream;

final class StreamCallback implements Callback<aq> {
    
    @Override
    public void onCallBack(aq t) {
        try {
            @SuppressWarnings("unused")
            InputStream stream = t.byteStream();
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
