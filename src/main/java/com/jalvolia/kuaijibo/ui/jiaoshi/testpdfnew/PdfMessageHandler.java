/*
 * Performs the PDF screen's UI steps in response to message codes posted by PDFShowActivity and
 * DownloadThread. Code 272 shows a non-cancellable progress dialog. Code 273 loads the local file
 * into the PDF view and wires up a page label. Code 274 dismisses the dialog, clears the download
 * folder and reports failure. Each code is checked on its own and relies on the activity's fields
 * already being set.
 */
package com.jalvolia.kuaijibo.ui.jiaoshi.testpdfnew;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.jalvolia.kuaijibo.ui.jiaoshi.pdfview.listener.PageChangeListener;

import java.io.File;

class PdfMessageHandler extends Handler {
    final PDFShowActivity activity;

    PdfMessageHandler(PDFShowActivity pdfShowActivity) {

        super();
        activity = pdfShowActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 273) {
            /**
             * 完成下载
             * 1、将课程文件绝对路径记下，并生成文件对象
             * 2、显示之
             * 3、读取此文件已浏览的页数
             * 4、隐藏进度对话框
             */
            activity.filePath = activity.pdfFilePath;
            File file = new File(activity.filePath);
            // The file is checked again because a 273 alone does not guarantee a readable file on
            // disk.
            if (file.exists()) {
                activity.pdfView.fromFile(file).showMinimap(true)
                        .enableSwipe(true).onPageChange(new PageChangeListener() {
                            public void onPageChanged(int page, int pageCount) {
                                // Writes the "page/pageCount" label that onStop later splits at
                                // the slash.
                                PDFShowActivity.textPdfPage.setText(page + "/" + pageCount);
                            }
                        }).load();
                // 获取之前已浏览的页数
                SharedPreferences sharedPreferences = activity
                        .getSharedPreferences("kuaiJiBoSharedPreferences", Context.MODE_PRIVATE);
                int page = sharedPreferences.getInt(activity.pdfName, -1);
            } else {
                Toast.makeText(activity.getApplicationContext(), "文件不存在",
                        Toast.LENGTH_SHORT).show();
            }
            // Dismissal is harmless when the dialog was never shown, as when the file already
            // existed.
            activity.progressDialog.dismiss();
        }
        if (msg.what == 272) {
            /**
             * 开始下载
             * 1、设置进度样式
             * 2、设置消息
             * 3、设置不可取消
             * 4、显示之
             */
            activity.progressDialog.setProgressStyle(3);
            activity.progressDialog.setMessage("正在下载PPT文件");
            activity.progressDialog.setCancelable(false);
            activity.progressDialog.show();
        }
        if (msg.what == 274) {
            /**
             * 未完成下载前提示下载失败
             * 1、隐藏进度对话框
             * 2、生成文件对象并删除之
             * 3、提示下载失败
             */
            activity.progressDialog.dismiss();
            //删除无效的文件
            File toBeDeletedFile = new File(activity.pdfDirectory);
            PdfDownloader.deleteFile(toBeDeletedFile);
            Toast.makeText(activity, "下载失败", Toast.LENGTH_SHORT).show();
        }
    }
}
