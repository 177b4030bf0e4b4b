// Stand-in for the app's backend (stubs/server): the sign-in and lottery activity API.
package com.jalvolia.kuaijibo.stub;

import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the app's activity (sign-in and lottery) API (part of stubs/server), in app.net's
 * {"status":0,...} form. Sign-in days are the distinct days of a user's sign.do calls. The sign
 * type is the cycle the user works towards (1: 7 days, 2: 14, 3: 30; one step up per draw), and
 * "light" is 1 once the days reach it: then lottery.do draws once, at random (unless a test's own
 * call, StubServer.setNextDraw, has set the user's next draw); status 0 is a win, 1 no win, -2 no
 * draw open.
 */
final class Activities {

    private static final int[] CYCLE_DAYS = {7, 14, 30};

    private final Accounts accounts;
    private final Map<String, Set<String>> signDays = new HashMap<>();
    private final Map<String, Integer> draws = new HashMap<>();
    private final Map<String, Boolean> nextDraws = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    Activities(Accounts accounts) {
        this.accounts = accounts;
    }

    synchronized JSONObject show(Map<String, String> p) throws JSONException {
        String userId = Accounts.value(p, "userId");
        if (!accounts.hasUser(userId)) {
            return status(-3);
        }
        int type = type(userId);
        return status(0).put("type", type).put("light", light(userId, type)).put("signDays", days(userId));
    }

    /** Signs the user in for the day of "time" (yyyy-MM-dd...), or for today. */
    synchronized JSONObject sign(Map<String, String> p) throws JSONException {
        String userId = Accounts.value(p, "userId");
        if (!accounts.hasUser(userId)) {
            return status(-3);
        }
        String time = Accounts.value(p, "time");
        String day = time.length() >= 10 ? time.substring(0, 10) : LocalDate.now().toString();
        signDays.computeIfAbsent(userId, k -> new HashSet<>()).add(day);
        return status(0).put("signDays", days(userId));
    }

    synchronized JSONObject lottery(Map<String, String> p) throws JSONException {
        String userId = Accounts.value(p, "userId");
        if (!accounts.hasUser(userId)) {
            return status(-3);
        }
        if (light(userId, type(userId)) == 0) {
            return status(-2);
        }
        draws.merge(userId, 1, Integer::sum);
        Boolean set = nextDraws.remove(userId);
        return (set == null ? random.nextInt(4) == 0 : set) ? status(0).put("prize", "课程优惠券") : status(1);
    }

    synchronized void setNextDraw(String userId, Boolean win) {
        nextDraws.put(userId, win);
    }

    private int days(String userId) {
        return signDays.getOrDefault(userId, Set.of()).size();
    }

    private int type(String userId) {
        return Math.min(draws.getOrDefault(userId, 0) + 1, CYCLE_DAYS.length);
    }

    private int light(String userId, int type) {
        return draws.getOrDefault(userId, 0) < CYCLE_DAYS.length && days(userId) >= CYCLE_DAYS[type - 1] ? 1 : 0;
    }

    private static JSONObject status(int code) throws JSONException {
        return new JSONObject().put("status", code);
    }
}
