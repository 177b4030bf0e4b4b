// Stand-in for Gensee's GSDocView: where the room's or recording's slides would show. The
// stand-in has no slides, so it stays empty; a tap reports a single click to its listener.
package com.gensee.pdu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class GSDocView extends View {

    public GSDocView(Context context) {
        super(context);
    }

    public GSDocView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showFillView() {
    }

    public void reset() {
    }

    public void setOnDocViewClickedListener(final OnDocViewEventListener listener) {
        setOnClickListener(listener == null ? null : new OnClickListener() {
            public void onClick(View v) {
                listener.onSingleClicked(GSDocView.this);
            }
        });
    }

    public interface OnDocViewEventListener {

        boolean onSingleClicked(GSDocView view);

        boolean onDoubleClicked(GSDocView view);

        boolean onEndHDirection(GSDocView view, int direction);
    }
}
