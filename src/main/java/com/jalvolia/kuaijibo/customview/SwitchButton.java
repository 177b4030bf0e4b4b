/*
 * Gives a CompoundButton its own switch look. onMeasure asks for 52 by 30 dp unless the parent
 * sets the size. onDraw paints a pill-shaped track in the on or off colour, with the knob at the
 * end matching isChecked.
 */
package com.jalvolia.kuaijibo.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.CompoundButton;

/**
 * A switch: a rounded track, green when on and grey when off, with its knob at the right or left.
 * A tap turns it over and tells the OnCheckedChangeListener.
 */
public class SwitchButton extends CompoundButton {

    private static final int ON_COLOR = 0xff4cd964;
    private static final int OFF_COLOR = 0xffcccccc;
    private static final int KNOB_COLOR = 0xffffffff;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();

    public SwitchButton(Context context) {
        super(context);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (52 * density), widthMeasureSpec),
                resolveSize((int) (30 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        float w = getWidth();
        track.set(0, 0, w, h);
        paint.setColor(isChecked() ? ON_COLOR : OFF_COLOR);
        // A corner radius of half the height makes both ends of the track fully round.
        canvas.drawRoundRect(track, h / 2f, h / 2f, paint);
        // The knob sits slightly inside the track: at 30 px height its radius is 15 - 2 = 13 px.
        float r = h / 2f - h / 15f;
        paint.setColor(KNOB_COLOR);
        // The knob's centre is half a height in from the chosen end, so it lies in the centre of
        // the track's rounded end.
        canvas.drawCircle(isChecked() ? w - h / 2f : h / 2f, h / 2f, r, paint);
    }
}
