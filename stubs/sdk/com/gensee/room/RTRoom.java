// Stand-in for Gensee's RTRoom: the live rooms of this process, each with its teacher and the
// RtSdk clients that joined it under its number, and the id of the user who joined last.
package com.gensee.room;

import android.content.Context;

import com.gensee.routine.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class RTRoom {

    /** Role of a stand-in user: the stand-in grants no room roles but the teacher's. */
    private static final int ROLE_NONE = 0;
    private static final int ROLE_TEACHER = 7;

    private static final RTRoom ins = new RTRoom();

    private final Map<String, List<RtSdk>> rooms = new HashMap<String, List<RtSdk>>();
    private final Map<String, UserInfo> teachers = new HashMap<String, UserInfo>();
    private long lastId;
    private long userId;

    public static RTRoom getIns() {
        return ins;
    }

    public synchronized long getUserId() {
        return userId;
    }

    synchronized void join(RtSdk client, String number, String name, Context context) {
        List<RtSdk> members = rooms.get(number);
        if (members == null) {
            members = new ArrayList<RtSdk>();
            rooms.put(number, members);
            teachers.put(number, new UserInfo(++lastId, "老师", ROLE_TEACHER));
        }
        client.app = context == null ? null : context.getApplicationContext();
        // Clients left by an application that is gone (an earlier run) are no longer in the room.
        for (Iterator<RtSdk> it = members.iterator(); it.hasNext();) {
            if (it.next().app != client.app) {
                it.remove();
            }
        }
        client.self = new UserInfo(++lastId, name, ROLE_NONE);
        members.add(client);
        userId = client.self.getId();
    }

    synchronized void leave(RtSdk client, String number) {
        List<RtSdk> members = rooms.get(number);
        if (members != null) {
            members.remove(client);
        }
    }

    synchronized UserInfo teacher(String number) {
        return teachers.get(number);
    }

    synchronized List<RtSdk> members(String number) {
        List<RtSdk> members = rooms.get(number);
        return members == null ? new ArrayList<RtSdk>() : new ArrayList<RtSdk>(members);
    }
}
