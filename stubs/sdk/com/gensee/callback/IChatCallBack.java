// Stand-in for Gensee's chat callback: chat messages of a live room.
package com.gensee.callback;

import com.gensee.routine.UserInfo;

public interface IChatCallBack {

    void onChatJoinConfirm(boolean ok);

    void onChatEnable(boolean enable);

    void onChatMode(int mode);

    /** A public message from the user given, the sender included. */
    void onChatWithPublic(UserInfo from, String text, String rich);

    /** A private message to this client from the user given. */
    void onChatWithPersion(UserInfo from, String text, String rich);

    /** A private message this client sent to the user id given. */
    void onChatToPersion(long toUserId, String text, String rich);
}
