/*
 * Switches WatchVideoActivity to another recorded video when a list row is tapped. The current
 * player and floating window are torn down, and onResume is called directly to rebuild the views
 * and request the new video.
 */
package com.jalvolia.kuaijibo.ui.jiaoshi;

import android.view.View;
import android.widget.AdapterView;

import com.jalvolia.kuaijibo.network.AccountApi;

/**
 * 选择回放视频
 * @ClassName: VideoItemClickListener
 */
class VideoItemClickListener implements AdapterView.OnItemClickListener {
    final WatchVideoActivity activity;

    VideoItemClickListener(WatchVideoActivity watchVideoActivity) {
        this.activity = watchVideoActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        activity.release();
        activity.docView.reset();
        activity.windowManager.removeView(activity.videoView);
        // id equals the row position because the adapter's getItemId returns the position.
        // AccountApi.vodNumber must be set before onResume, because initVodSite builds its
        // InitParam from it.
        activity.selectedIndex = (int) id;
        activity.videoId = activity.videoList.get((int) id).getVideoId();
        AccountApi.vodNumber = activity.videoId;
        activity.listAdapter.notifyDataSetChanged();
        activity.player = null;
        activity.onResume();
    }
}
