/*
 * Starts playback of a lesson recording from its CalendarPlayback list row. A null or empty video
 * id only shows a toast. Otherwise the id is stored in AccountApi.vodNumber and the network is
 * checked, and a tap that passes both checks shows a loading toast and calls initVodParam.
 */
package com.jalvolia.kuaijibo.ui.jiaoshi;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;

import com.jalvolia.kuaijibo.network.AccountApi;
import com.jalvolia.kuaijibo.network.HttpDownloader;
import com.jalvolia.kuaijibo.prefs.CommonUtils;

/**
 * 播放回放点击事件
 * @ClassName: VideoPlayClickListener
 */
class VideoPlayClickListener implements View.OnClickListener {
    final CalendarPlayback.LessonEntryAdapter holder;

    VideoPlayClickListener(CalendarPlayback.LessonEntryAdapter lessonEntryAdapter) {
        this.holder = lessonEntryAdapter;
    }

    @Override
    public void onClick(View view) {
        if (this.holder.videoId == null || this.holder.videoId.equals("")) {
            this.holder.playback.commonToast("暂无回放");
        } else {
            AccountApi.vodNumber = this.holder.videoId;
            if (new HttpDownloader().checkNetworkState((ConnectivityManager) this.holder.playback.getSystemService(Context.CONNECTIVITY_SERVICE))) {
                // A tap that CommonUtils.isFastDoubleClick reports as a quick repeat does nothing,
                // so one double tap cannot call initVodParam twice.
                if (!CommonUtils.isFastDoubleClick()) {
                    this.holder.playback.commonToast("视频请求中...");
                    this.holder.playback.initVodParam();
                }
            } else {
                this.holder.playback.commonToast("请检查网络");
            }
        }
    }
}
