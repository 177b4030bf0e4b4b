/*
 * Runs the lesson download off the UI thread, then reports the result to the activity's handler:
 * 273 on success, 274 on any exception.
 */
package com.jalvolia.kuaijibo.ui.jiaoshi.testpdfnew;

/**
 * 下载PDF课程文件类
 *
 */
class DownloadThread extends Thread {
    final PDFShowActivity activity;

    DownloadThread(PDFShowActivity pdfShowActivity) {

        super();
        activity = pdfShowActivity;
    }

    @Override
    public void run() {
        // 下载课程文件
        PdfDownloader pdfDownloader = new PdfDownloader();
        try {
            pdfDownloader.getData(activity.pdfName);
            activity.handler.sendEmptyMessage(273);
        } catch (Exception e) {
            activity.handler.sendEmptyMessage(274);
        }
    }
}
