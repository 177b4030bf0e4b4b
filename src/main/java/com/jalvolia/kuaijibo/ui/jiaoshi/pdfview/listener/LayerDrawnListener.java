/*
 * Callback interface that gets a Canvas, two float page coordinates and a page number.
 */
package com.jalvolia.kuaijibo.ui.jiaoshi.pdfview.listener;

import android.graphics.Canvas;

public abstract interface LayerDrawnListener {

    public abstract void onLayerDrawn(Canvas canvas, float pageX, float pageY, int page);
    
}
