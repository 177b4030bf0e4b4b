// Stand-in for Gensee's video callback: the room's video; the stand-in renders none.
package com.gensee.callback;

import com.gensee.routine.UserInfo;

public interface IVideoCallBack {

    void onVideoJoinConfirm(boolean ok);

    void onVideoCameraAvailiable(boolean available);

    void onVideoCameraOpened();

    void onVideoCameraClosed();

    void onVideoJoin(UserInfo user);

    void onVideoLeave(long userId);

    void onVideoActived(UserInfo user, boolean active);

    void onVideoDisplay(UserInfo user);

    void onVideoUndisplay(long userId);

    void onVideoDataRender(long userId, int width, int height, int format, float ratio, byte[] data);
}
