// Stand-in for Gensee's GSVideoView: where a room's or a recording's video would show. The
// stand-in decodes no video, so frames are dropped and the view stays empty.
package com.gensee.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class GSVideoView extends View {

    public GSVideoView(Context context) {
        super(context);
    }

    public GSVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onReceiveFrame(byte[] data, int width, int height) {
    }
}
