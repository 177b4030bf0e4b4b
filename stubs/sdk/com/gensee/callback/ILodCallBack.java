// Stand-in for Gensee's inserted-video callback; the stand-in inserts no video.
package com.gensee.callback;

import com.gensee.routine.LiveodItem;

public interface ILodCallBack {

    void onLodAdd(LiveodItem item);

    void onLodStart(LiveodItem item);

    void onLodStop(LiveodItem item);

    void onLodPause(LiveodItem item);

    void onLodPlaying(LiveodItem item);

    void onLodSkip(LiveodItem item);

    void onLodRemove(String id);

    void onLodFailed(String id);
}
