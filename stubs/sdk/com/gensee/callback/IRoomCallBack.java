// Stand-in for Gensee's room callback: what a live room tells the client that joined it.
package com.gensee.callback;

import android.content.Context;

import com.gensee.common.ServiceType;
import com.gensee.routine.State;
import com.gensee.routine.UserInfo;

public interface IRoomCallBack {

    void onInit(boolean ok);

    void onJoin(boolean ok);

    void onRoomJoin(int result, UserInfo self);

    void onRoomLeave(int reason);

    void onRoomReconnecting();

    void onRoomLock(boolean locked);

    void onRoomUserJoin(UserInfo user);

    void onRoomUserUpdate(UserInfo user);

    void onRoomUserLeave(UserInfo user);

    Context onGetContext();

    ServiceType getServiceType();

    void onRoomPublish(State state);

    void onRoomRecord(State state);

    void onRoomData(String key, long value);

    void onRoomBroadcastMsg(String msg);

    void onRoomRollcall(int timeout);

    void onRoomRollcallAck(long userId);

    void onRoomHandup(long userId, String data);

    void onRoomHanddown(long userId);

    void onRoomSubject(String subject);

    void OnUpgradeNotify(String msg);

    void onFreeMode(boolean enable);

    void onLottery(byte cmd, String info);

    String onSettingAppPlatform();
}
