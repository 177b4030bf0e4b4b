/*
 * Unchecked exception for PDF failures that carries a message and, optionally, the cause that
 * triggered it.
 */
package com.jalvolia.kuaijibo.ui.jiaoshi.pdfview.exception;

/**
 * A custom PDF exception
 */
public class PdfException extends RuntimeException {

    public PdfException(String detailMessage) {
        super(detailMessage);
    }
    
    public PdfException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }
    
}
