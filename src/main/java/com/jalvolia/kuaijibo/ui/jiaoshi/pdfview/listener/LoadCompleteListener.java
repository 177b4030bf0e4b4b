/*
 * Callback interface that receives a page count once loading has completed.
 */
package com.jalvolia.kuaijibo.ui.jiaoshi.pdfview.listener;

public abstract interface LoadCompleteListener {
    public abstract void loadComplete(int nbPages);
}
