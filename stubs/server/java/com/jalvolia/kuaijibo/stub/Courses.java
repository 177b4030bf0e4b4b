// Stand-in for the app's backend (stubs/server): the study and product API, the featured tab's banner and recommendation.
package com.jalvolia.kuaijibo.stub;

import java.time.LocalDate;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the app's study and product API (part of stubs/server): answers computed from the
 * products and lesson cycles of stubs/server/data and from the users' paid orders. A user's
 * course is the lesson cycle in its order's metaData ("courseid").
 */
final class Courses {

    private static final String ROOT = "KuaijiboData/KuaijiboDataTemp/KuaijiboData/";
    private static final String PRODUCTS = ROOT + "xuangou/product/product.json";
    private static final String CYCLES = ROOT + "xuangou/product/all_cycle_lesson/";
    private static final String[] BANNERS = {ROOT + "jingxuan/lunbotu/lunbotu_up.json",
            ROOT + "jingxuan/lunbotu/lunbotu_down.json", ROOT + "xuangou/lunbotu/xuangou_lunbotu.json"};

    private final StubServer server;
    private final Accounts accounts;
    private final Orders orders;

    Courses(StubServer server, Accounts accounts, Orders orders) {
        this.server = server;
        this.accounts = accounts;
        this.orders = orders;
    }

    /** Lessons from today on, of the user's paid courses. */
    JSONObject studyLesson(Map<String, String> p) throws JSONException {
        return lessons(p, null, false);
    }

    /** Past lessons of the user's paid courses of one product. */
    JSONObject historyLesson(Map<String, String> p) throws JSONException {
        return lessons(p, Accounts.value(p, "productId"), true);
    }

    /** The user's paid products whose course has no lesson left. */
    JSONObject completedProduct(Map<String, String> p) throws JSONException {
        String userId = Accounts.value(p, "userId");
        if (!accounts.hasUser(userId)) {
            return status("-3");
        }
        JSONArray done = new JSONArray();
        for (JSONObject order : orders.paid(userId)) {
            JSONArray lessons = cycle(course(order));
            boolean finished = lessons.length() > 0;
            for (int i = 0; i < lessons.length(); i++) {
                finished &= lessons.getJSONObject(i).getString("date").compareTo(today()) < 0;
            }
            JSONObject product = find(order.getString("productId"));
            if (finished && product != null) {
                done.put(product.put("courseid", course(order)).put("orderNumber", order.getString("orderNumber")));
            }
        }
        return status("0").put("product", done);
    }

    JSONObject product(Map<String, String> p) throws JSONException {
        return status("0").put("product", products());
    }

    /** The image addresses of one product. */
    JSONObject productImage(Map<String, String> p) throws JSONException {
        JSONObject product = find(Accounts.value(p, "product"));
        if (product == null) {
            return status("-2");
        }
        String dir = server.base + "/" + ROOT + "xuangou/product/";
        JSONArray images = new JSONArray()
                .put(dir + product.getString("img"))
                .put(dir + product.getString("discount"))
                .put(server.base + "/KuaijiboData/xuangou/product/" + product.getString("detail"));
        return status("0").put("productId", product.getInt("id")).put("img", images);
    }

    JSONObject productItem(Map<String, String> p) throws JSONException {
        JSONObject product = find(Accounts.value(p, "productId"));
        return product == null ? status("-2") : status("0").put("product", product);
    }

    /** The banner sets of the asked type (their ad_type). */
    JSONObject adcert(Map<String, String> p) throws JSONException {
        JSONArray sets = new JSONArray();
        for (String file : BANNERS) {
            JSONObject ads = server.json(file).optJSONObject("ads");
            if (ads != null && ads.optString("ad_type").equals(Accounts.value(p, "type"))) {
                sets.put(ads);
            }
        }
        return status("0").put("data", sets);
    }

    /** Type 1: the featured recommendation, else the majors; those whose id is professionalId. */
    JSONObject infomation(Map<String, String> p) throws JSONException {
        boolean recommend = "1".equals(Accounts.value(p, "type"));
        JSONObject file = server.json(ROOT + (recommend ? "jingxuan/tuijian/tuijian.json" : "jingxuan/zhuanye/zhuanye.json"));
        JSONArray items = recommend ? new JSONArray().put(file.optJSONObject("tuijian")) : file.optJSONArray("zhuanye");
        JSONArray found = new JSONArray();
        for (int i = 0; items != null && i < items.length(); i++) {
            JSONObject item = items.optJSONObject(i);
            if (item != null && item.optString("id").equals(Accounts.value(p, "professionalId"))) {
                found.put(item);
            }
        }
        return status("0").put("data", found);
    }

    private JSONObject lessons(Map<String, String> p, String productId, boolean past) throws JSONException {
        String userId = Accounts.value(p, "userId");
        if (!accounts.hasUser(userId)) {
            return status("-3");
        }
        JSONArray found = new JSONArray();
        for (JSONObject order : orders.paid(userId)) {
            if (productId != null && !productId.equals(order.getString("productId"))) {
                continue;
            }
            JSONArray lessons = cycle(course(order));
            for (int i = 0; i < lessons.length(); i++) {
                JSONObject lesson = lessons.getJSONObject(i);
                if (lesson.getString("date").compareTo(today()) < 0 == past) {
                    found.put(lesson);
                }
            }
        }
        return status("0").put("lesson", found);
    }

    private static int course(JSONObject order) {
        try {
            return new JSONObject(order.getString("metaData")).getInt("courseid");
        } catch (JSONException e) {
            return -1;
        }
    }

    private JSONArray cycle(int course) throws JSONException {
        JSONArray lessons = server.json(CYCLES + course + ".json").optJSONArray("lesson");
        return lessons == null ? new JSONArray() : lessons;
    }

    private JSONArray products() throws JSONException {
        JSONArray products = server.json(PRODUCTS).optJSONArray("product");
        return products == null ? new JSONArray() : products;
    }

    private JSONObject find(String productId) throws JSONException {
        JSONArray products = products();
        for (int i = 0; i < products.length(); i++) {
            if (products.getJSONObject(i).getString("id").equals(productId)) {
                return products.getJSONObject(i);
            }
        }
        return null;
    }

    private static String today() {
        return LocalDate.now().toString();
    }

    private static JSONObject status(String code) throws JSONException {
        return new JSONObject().put("status", code);
    }
}
