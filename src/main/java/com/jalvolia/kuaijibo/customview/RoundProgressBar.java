/*
 * Draws progress as a ring: a full grey circle, a coloured arc clockwise from twelve o'clock for
 * progress over max, and the whole percentage centred inside. setMax and setProgress turn
 * negatives into 0 and ask for a redraw from any thread. They share a lock with onDraw.
 */
package com.jalvolia.kuaijibo.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A progress ring: a grey circle with the part done in colour and the percentage in its middle.
 */
public class RoundProgressBar extends View {

    private static final int RING_COLOR = 0xffdddddd;
    private static final int PROGRESS_COLOR = 0xffff7878;
    private static final int TEXT_COLOR = 0xff333333;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int max = 100;
    private int progress;

    public RoundProgressBar(Context context) {
        super(context);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public synchronized void setMax(int max) {
        this.max = Math.max(0, max);
        postInvalidate();
    }

    public synchronized void setProgress(int progress) {
        this.progress = Math.max(0, progress);
        postInvalidate();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        // The stroke is a tenth of the shorter side, at least 2 px, and the radius is pulled in by
        // half of it so the stroke stays inside the view.
        float stroke = Math.max(2f, size / 10f);
        float radius = size / 2f - stroke / 2f;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Progress above max shows as full; with max 0 the arc and percentage are 0, so nothing is
        // divided by zero.
        int done = max == 0 ? 0 : Math.min(progress, max);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(RING_COLOR);
        canvas.drawCircle(cx, cy, radius, paint);
        paint.setColor(PROGRESS_COLOR);
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        canvas.drawArc(oval, -90, max == 0 ? 0 : 360f * done / max, false, paint);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(TEXT_COLOR);
        paint.setTextSize(radius / 2f);
        paint.setTextAlign(Paint.Align.CENTER);
        // Integer division rounds down: progress 2 of max 3 shows 66%.
        String percent = (max == 0 ? 0 : done * 100 / max) + "%";
        // Shifting the baseline by half of descent plus ascent centres the text vertically on cy.
        canvas.drawText(percent, cx, cy - (paint.descent() + paint.ascent()) / 2f, paint);
    }
}
