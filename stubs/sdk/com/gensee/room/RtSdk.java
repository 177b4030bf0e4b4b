// Stand-in for Gensee's RtSdk, the live-room client: joins the in-process room (RTRoom) named by
// the RtComp token, passes chat between the clients in it and plays no audio or video. Every
// answer comes through the callbacks on the main thread.
package com.gensee.room;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.gensee.callback.IAsCallBack;
import com.gensee.callback.IAudioCallBack;
import com.gensee.callback.IChatCallBack;
import com.gensee.callback.ILodCallBack;
import com.gensee.callback.IRoomCallBack;
import com.gensee.callback.IVideoCallBack;
import com.gensee.entity.InitParam;
import com.gensee.pdu.GSDocView;
import com.gensee.routine.UserInfo;
import com.gensee.taskret.OnTaskRet;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class RtSdk {

    private IRoomCallBack room;
    private IChatCallBack chat;
    private String number;
    private String nickName;
    UserInfo self;
    Context app;

    public void setChatCallback(IChatCallBack callback) {
        chat = callback;
    }

    public void initWithParam(String url, String token, IRoomCallBack callback) {
        String number = null;
        String nickName = null;
        if (token != null) {
            try {
                JSONObject fields = new JSONObject(token);
                number = fields.getString("number");
                nickName = fields.optString("nickName", null);
            } catch (JSONException e) {
                // not a token from RtComp: the init fails
            }
        }
        init(number, nickName, callback);
    }

    public void initWithParam(String url, InitParam param, IRoomCallBack callback) {
        init(param.getNumber(), param.getNickName(), callback);
    }

    private void init(String number, String nickName, final IRoomCallBack callback) {
        this.number = number;
        this.nickName = nickName;
        room = callback;
        final boolean ok = number != null && number.length() > 0;
        post(new Runnable() {
            public void run() {
                callback.onInit(ok);
            }
        });
    }

    /**
     * The view is ignored here, so no slide is ever drawn into it, unlike Gensee's SDK, which
     * shows the room's documents in the view it is given.
     */
    public void setDocView(GSDocView view) {
    }

    /**
     * The callback is dropped here, so none of its methods is ever called, unlike Gensee's SDK,
     * which reports the room's video through it.
     */
    public void setVideoCallBack(IVideoCallBack callback) {
    }

    /**
     * The callback is dropped here, so no audio event ever reaches it, unlike Gensee's SDK, which
     * reports the room's audio through it.
     */
    public void setAudioCallback(IAudioCallBack callback) {
    }

    public void setLodCallBack(ILodCallBack callback) {
    }

    public void setAsCallBack(IAsCallBack callback) {
    }

    public void qaHistoryOff(boolean off) {
    }

    public void join(final OnTaskRet ret) {
        final boolean ok = room != null && number != null && number.length() > 0 && self == null;
        if (ok) {
            RTRoom.getIns().join(this, number, nickName, room.onGetContext());
        }
        final List<RtSdk> others = ok ? RTRoom.getIns().members(number) : new ArrayList<RtSdk>();
        others.remove(this);
        post(new Runnable() {
            public void run() {
                done(ret, ok);
                if (room == null) {
                    return;
                }
                room.onJoin(ok);
                if (ok) {
                    room.onRoomJoin(0, self);
                    for (RtSdk other : others) {
                        room.onRoomUserJoin(other.self);
                        other.room.onRoomUserJoin(self);
                    }
                }
            }
        });
    }

    public void release(final OnTaskRet ret) {
        final UserInfo leaving = self;
        if (leaving != null) {
            RTRoom.getIns().leave(this, number);
            self = null;
        }
        final List<RtSdk> others = leaving == null ? new ArrayList<RtSdk>()
                : RTRoom.getIns().members(number);
        post(new Runnable() {
            public void run() {
                for (RtSdk other : others) {
                    other.room.onRoomUserLeave(leaving);
                }
                done(ret, true);
            }
        });
    }

    /** Delivers the message to every client in the room, this one included. */
    public void chatToPublic(final String text, final String rich) {
        final UserInfo from = self;
        if (from == null) {
            return;
        }
        for (final RtSdk member : RTRoom.getIns().members(number)) {
            post(new Runnable() {
                public void run() {
                    if (member.chat != null) {
                        member.chat.onChatWithPublic(from, text, rich);
                    }
                }
            });
        }
    }

    /** Confirms the message to this client and delivers it to the addressee, if in the room. */
    public void chatToPersion(final long userId, final String text, final String rich) {
        final UserInfo from = self;
        if (from == null) {
            return;
        }
        post(new Runnable() {
            public void run() {
                if (chat != null) {
                    chat.onChatToPersion(userId, text, rich);
                }
            }
        });
        for (final RtSdk member : RTRoom.getIns().members(number)) {
            if (member.self != null && member.self.getId() == userId) {
                post(new Runnable() {
                    public void run() {
                        if (member.chat != null) {
                            member.chat.onChatWithPersion(from, text, rich);
                        }
                    }
                });
            }
        }
    }

    public void chatWithPublic(String text, String rich, OnTaskRet ret) {
        boolean ok = self != null;
        chatToPublic(text, rich);
        answer(ret, ok);
    }

    public void chatWithPersion(String text, String rich, long userId, OnTaskRet ret) {
        boolean ok = self != null;
        chatToPersion(userId, text, rich);
        answer(ret, ok);
    }

    /**
     * Success is reported on the main thread without any video being shown, since GSVideoView and
     * the dropped video callback receive no frames here.
     */
    public void displayVideo(long userId, OnTaskRet ret) {
        answer(ret, true);
    }

    public void unDisplayVideo(long userId, OnTaskRet ret) {
        answer(ret, true);
    }

    public void audioOpenSpeaker(OnTaskRet ret) {
        answer(ret, true);
    }

    /** Everyone in the room, its teacher and this client included; the list is the caller's to change. */
    public List<UserInfo> geAllUsers() {
        List<UserInfo> users = new ArrayList<UserInfo>();
        if (self != null) {
            users.add(RTRoom.getIns().teacher(number));
            for (RtSdk member : RTRoom.getIns().members(number)) {
                users.add(member.self);
            }
        }
        return users;
    }

    public UserInfo getSelfUserInfo() {
        return self;
    }

    private void answer(final OnTaskRet ret, final boolean ok) {
        post(new Runnable() {
            public void run() {
                done(ret, ok);
            }
        });
    }

    private static void done(OnTaskRet ret, boolean ok) {
        if (ret != null) {
            ret.onTaskRet(ok, 0, ok ? "" : "not in a room");
        }
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
