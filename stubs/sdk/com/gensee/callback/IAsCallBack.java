// Stand-in for Gensee's screen-share callback; the stand-in shares no screen.
package com.gensee.callback;

public interface IAsCallBack {

    void onAsJoinConfirm(boolean ok);

    void onAsBegin(long userId);

    void onAsEnd();

    void onAsData(byte[] data, int width, int height);
}
