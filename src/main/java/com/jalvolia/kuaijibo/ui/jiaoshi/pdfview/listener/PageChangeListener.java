package com.jalvolia.kuaijibo.ui.jiaoshi.pdfview.listener;

/**
 * Implemented by callers that track which page the view currently shows.
 */
public abstract interface PageChangeListener {
    /**
     * Called when the user changed the current page
     * displayed in the PDFView
     * @param page the selected page index
     * @param pageCount the total number of pages
     */
    public abstract void onPageChanged(int page, int pageCount);
}
