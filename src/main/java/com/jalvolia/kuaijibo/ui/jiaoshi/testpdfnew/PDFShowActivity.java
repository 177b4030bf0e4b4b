/*
 * Shows a lesson PDF named by the "pdfpath" intent extra, stored under the kjb folder on external
 * storage. onCreate builds the paths, binds the views and calls loadPdf. If the file already
 * exists, loadPdf posts message 273 at once. Otherwise, if the network check passes, it posts 272
 * to show the progress dialog and starts a DownloadThread, which later posts 273 or 274.
 * PdfMessageHandler reads the package-visible fields here, so pdfView, progressDialog and the
 * paths must be set before any message is handled. A menu item opens a page-jump dialog, and
 * onStop saves the shown page number.
 */
package com.jalvolia.kuaijibo.ui.jiaoshi.testpdfnew;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.InputType;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvolia.kuaijibo.R;
import com.jalvolia.kuaijibo.ui.BaseActivity;
import com.jalvolia.kuaijibo.ui.jiaoshi.pdfview.PDFView;
import com.jalvolia.kuaijibo.network.HttpDownloader;

import java.io.File;

/**
 * PDF活动视图类
 *
 */
public class PDFShowActivity extends BaseActivity {
    String pdfDirectory;
    String filePath;
    /**
     * Created while the activity is constructed, so it is bound to that thread's looper. Messages
     * posted from DownloadThread are therefore handled on the UI thread.
     */
    Handler handler = new PdfMessageHandler(this);
    ProgressDialog progressDialog;
    PDFView pdfView;
    private TextView textPdf;
    /**
     * Static, so the anonymous page listener in PdfMessageHandler can update it. onStop parses the
     * same text.
     */
    public static TextView textPdfPage;
    protected String pdfName = "";// 传过来的课程名
    private ConnectivityManager connectivityManager;// 网络管连器
    /**
     * When this initializer runs, pdfName is still "", so the value ends in "/kjb/". onCreate
     * recomputes it after reading the intent extra.
     */
    String pdfFilePath = Environment.getExternalStorageDirectory().getPath()
            + "/kjb/" + pdfName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.act_main);
        // 获取传过来的参数（pdf课程名和路径）
        pdfName = this.getIntent().getStringExtra("pdfpath");
        pdfFilePath = Environment.getExternalStorageDirectory().getPath()
                + "/kjb/" + pdfName;
        // The shared root folder. On download failure the handler deletes this whole tree.
        pdfDirectory = Environment.getExternalStorageDirectory().getPath()
                + "/kjb/";
        // 查找视图
        findViewById();
        // 载入PDF课程文件
        loadPdf();
    }

    @Override
    protected void findViewById() {
        pdfView = (PDFView) this.findViewById(R.id.pdfview);
        textPdf = (TextView) this.findViewById(R.id.text_pdf);
        textPdfPage = (TextView) this.findViewById(R.id.text_pdf_page);
    }

    @Override
    protected void loadPdf() {
        // 设置显示页面方向
        pdfView.setOrientation(LinearLayout.VERTICAL);
        // 创建进度对话框
        progressDialog = new ProgressDialog(this);
        // 检测是否已下载课程文件
        File pdfFile = new File(pdfFilePath);
        // An existing local copy skips the network entirely, and 273 loads it directly.
        if (pdfFile.exists()) {
            handler.sendEmptyMessage(273);
        } else {// 若无则开启服务器下载，检查网络连接后开启下载动作
            connectivityManager = (ConnectivityManager) getSystemService(
                    Context.CONNECTIVITY_SERVICE);
            HttpDownloader httpDownloader = new HttpDownloader();
            // If the check fails, only a toast appears: no download starts and no dialog is shown.
            if (httpDownloader.checkNetworkState(connectivityManager)) {
                // 272 is queued before the thread starts, so the dialog is shown before any 273 or
                // 274 from the download can dismiss it.
                handler.sendEmptyMessage(272);
                DownloadThread downloadThread = new DownloadThread(this);
                downloadThread.start();
            } else {
                Toast.makeText(PDFShowActivity.this, "请检查网络", Toast.LENGTH_SHORT)
                        .show();
            }
        }
    }

    /**
     * 弹框跳转页面指定页数
     */
    public void initDiaLog() {
        final EditText editText = new EditText(this);
        editText.setInputType(InputType.TYPE_CLASS_PHONE);
        editText.setInputType(InputType.TYPE_CLASS_PHONE);
        new AlertDialog.Builder(this)
                .setTitle("请输入页码数字")
                .setIcon(android.R.drawable.ic_dialog_info)
                .setView(editText)
                .setPositiveButton("确定", new JumpClickListener(this, editText))
                .setNegativeButton("取消", null).show();
    }

    /**
     * 打开menu选项块
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Item id 0 is the value that onMenuItemSelected matches to open the jump dialog.
        menu.add(0, 0, 0, "跳转");
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * 设置menu监听事件
     */
    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        switch (item.getItemId()) {
            case 0:
                initDiaLog();
                break;
        }
        return super.onMenuItemSelected(featureId, item);
    }

    /**
     * 保存页数
     */
    @Override
    protected void onStop() {
        super.onStop();
        SharedPreferences.Editor editor = getSharedPreferences("kuaiJiBoSharedPreferences", MODE_PRIVATE).edit();
        String pdfPage = textPdfPage.getText().toString();
        // This expects the "page/count" label written by the page listener. For "5/20", "5" is
        // stored as 5 under the pdfName key.
        String num = pdfPage.substring(0, pdfPage.indexOf("/"));
        editor.putInt(pdfName, Integer.parseInt(num));
        editor.commit();
        Log.d("dd", "保存页数：" + num);
    }
}
