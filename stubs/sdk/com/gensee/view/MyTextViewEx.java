// Stand-in for Gensee's MyTextViewEx: shows a chat message's rich text, as plain text (the
// stand-in draws no emoticons).
package com.gensee.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class MyTextViewEx extends TextView {

    public MyTextViewEx(Context context) {
        super(context);
    }

    public MyTextViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRichText(String rich) {
        setText(rich);
    }
}
