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
 * and are kept as given, opaque. An SMS code goes to the phone only (the phone's inbox here:
 * {@link #texted}, and a line on the console); the reply to sendSms says only "status" "0", and
 * registration and a new password are refused unless they carry the phone's last code
 * ("messageCode"). A success carries the key the app reads ("user"); a refusal carries only
 * "status" (AccountApi's codes: -2 bad data, -3 no such user, -4 wrong password, -5 user
 * exists), so that the app's callbacks, which have no status check, miss their key.
 */
final class Accounts {

    private final Map<String, JSONObject> byPhone = new HashMap<>();
    /** The code each phone must give, keyed as registration stores the phone (sendSms's "encrypt"). */
    private final Map<String, String> codes = new HashMap<>();
    /** The last code texted to each phone number, as the phone shows it. */
    private final Map<String, String> texted = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int nextId = 10001;

    /** A fresh code per request, never the one it replaces, texted to the phone and kept for its
     *  "encrypt" field, the phone as registration stores it. Recovery ("find") is refused for a
     *  phone no user has. */
    synchronized JSONObject sendSms(Map<String, String> p) throws JSONException {
        if (value(p, "phoneNumber").isEmpty()) {
            return status("-2");
        }
        if ("find".equals(p.get("objective")) && !byPhone.containsKey(value(p, "encrypt"))) {
            return status("-3");
        }
        String code;
        do {
            code = String.format("%04d", random.nextInt(10000));
        } while (code.equals(codes.get(value(p, "encrypt"))));
        codes.put(value(p, "encrypt"), code);
        texted.put(value(p, "phoneNumber"), code);
        System.out.println("stub server: SMS to " + value(p, "phoneNumber") + ": " + code);
        return status("0");
    }

    /** The last code texted to this phone number; null when none was. */
    synchronized String texted(String phoneNumber) {
        return texted.get(phoneNumber);
    }

    /** True, once, when the request carries the last code sent for its phone. */
    private boolean codeGiven(String phone, Map<String, String> p) {
        boolean given = !phone.isEmpty() && value(p, "messageCode").equals(codes.get(phone));
        if (given) {
            codes.remove(phone);
        }
        return given;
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
        if (!codeGiven(phone, p)) {
            return status("-2");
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
        if (value(p, "passWord").isEmpty() || !codeGiven(value(p, "phoneNumber"), p)) {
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
