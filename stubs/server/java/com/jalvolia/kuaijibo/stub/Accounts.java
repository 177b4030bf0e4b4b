// Stand-in for the app's backend (stubs/server): the account server's users, SMS codes, sign-in and passwords.
package com.jalvolia.kuaijibo.stub;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the app's account server (part of stubs/server): users kept in memory, keyed by
 * the phone number as the app sends it. Phone numbers and passwords arrive encrypted by the app
 * and are kept as given, opaque. A success carries the key the app reads ("messageCode",
 * "user"); a refusal carries only "status" (AccountApi's codes: -2 bad data, -3 no such user,
 * -4 wrong password, -5 user exists), so that the app's callbacks, which have no status check,
 * miss their key.
 */
final class Accounts {

    private final Map<String, JSONObject> byPhone = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int nextId = 10001;

    /** A fresh code per request. Recovery ("find") is refused for a phone no user has: its
     *  "encrypt" field is the phone as registration stored it. */
    synchronized JSONObject sendSms(Map<String, String> p) throws JSONException {
        if (value(p, "phoneNumber").isEmpty()) {
            return status("-2");
        }
        if ("find".equals(p.get("objective")) && !byPhone.containsKey(value(p, "encrypt"))) {
            return status("-3");
        }
        return new JSONObject().put("messageCode", String.format("%04d", random.nextInt(10000)));
    }

    synchronized JSONObject register(Map<String, String> p) throws JSONException {
        String phone = value(p, "phoneNumber");
        String password = value(p, "passWord");
        if (phone.isEmpty() || password.isEmpty()) {
            return status("-2");
        }
        if (byPhone.containsKey(phone)) {
            return status("-5");
        }
        JSONObject user = new JSONObject()
                .put("userID", String.valueOf(nextId++))
                .put("nickName", "")
                .put("phoneNumber", phone)
                .put("passWord", password)
                .put("teacherID", 0)
                .put("groupID", 0)
                .put("lesID", "")
                .put("lesSection", "")
                .put("certificate", "")
                .put("createTime", System.currentTimeMillis())
                .put("easeUserId", "")
                .put("machineId", value(p, "machineId"))
                .put("easemobStatus", 0)
                .put("userAlias", "");
        byPhone.put(phone, user);
        return reply(user);
    }

    synchronized JSONObject login(Map<String, String> p) throws JSONException {
        JSONObject user = byPhone.get(value(p, "phoneNumber"));
        if (user == null) {
            return status("-3");
        }
        return user.getString("passWord").equals(value(p, "passWord")) ? reply(user) : status("-4");
    }

    /** A new password for the user with this phone (recovery and password change). */
    synchronized JSONObject editPassword(Map<String, String> p) throws JSONException {
        JSONObject user = byPhone.get(value(p, "phoneNumber"));
        if (user == null) {
            return status("-3");
        }
        if (value(p, "passWord").isEmpty()) {
            return status("-2");
        }
        user.put("passWord", value(p, "passWord"));
        return reply(user);
    }

    synchronized boolean hasUser(String userId) throws JSONException {
        return byId(userId) != null;
    }

    private JSONObject byId(String userId) throws JSONException {
        for (JSONObject user : byPhone.values()) {
            if (user.getString("userID").equals(userId)) {
                return user;
            }
        }
        return null;
    }

    private static JSONObject reply(JSONObject user) throws JSONException {
        return new JSONObject().put("user", new JSONObject(user.toString()));
    }

    private static JSONObject status(String code) throws JSONException {
        return new JSONObject().put("status", code);
    }

    static String value(Map<String, String> p, String key) {
        return p.getOrDefault(key, "").trim();
    }

    /** Registration refused: an HTTP error, since the app reads nothing from this reply. */
    static Object refused(JSONObject reply) throws JSONException {
        return reply.has("status")
                ? new StubServer.Reply(409, "application/json; charset=utf-8", reply.toString())
                : reply;
    }
}
