/*
 * Opens a lesson's PPT from its row in the CalendarPlayback lesson list. When the PPT id is
 * non-empty and a network is available, the id is passed to PDFShowActivity as the "pdfpath"
 * extra; otherwise a toast on the playback screen reports which check failed.
 */
package com.jalvolia.kuaijibo.ui.jiaoshi;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import com.jalvolia.kuaijibo.network.HttpDownloader;
import com.jalvolia.kuaijibo.ui.jiaoshi.testpdfnew.PDFShowActivity;

/**
 * 	ppt点击事件
 */
class PptOpenClickListener implements View.OnClickListener {
    final CalendarPlayback.LessonEntryAdapter holder;

    PptOpenClickListener(CalendarPlayback.LessonEntryAdapter lessonEntryAdapter) {
        this.holder = lessonEntryAdapter;
    }

    @Override
    public void onClick(View view) {
        // Null and empty ids both count as no PPT; the null test comes first, so equals is never
        // called on null.
        if (this.holder.lesson.getLesPptId() == null || this.holder.lesson.getLesPptId().equals("")) {
            this.holder.playback.commonToast("暂无PPT");
        } else if (new HttpDownloader().checkNetworkState((ConnectivityManager) this.holder.playback.getSystemService(Context.CONNECTIVITY_SERVICE))) {
            Intent intent = new Intent(this.holder.context, PDFShowActivity.class);
            intent.putExtra("pdfpath", this.holder.lesson.getLesPptId());
            this.holder.context.startActivity(intent);
        } else {
            this.holder.playback.commonToast("请检查网络");
        }
    }
}
