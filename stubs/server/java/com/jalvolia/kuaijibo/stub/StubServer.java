// Stand-in for the app's backend (stubs/server): the HTTP server on 127.0.0.1, its start and its static content.
package com.jalvolia.kuaijibo.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the app's backend, which can't be had here: a small HTTP server on 127.0.0.1 that
 * does the account, order, study and activity work in memory and serves the static content of
 * stubs/server/data. It listens on the port of the app's one server setting, the system property
 * "kuaijibo.server" (default http://127.0.0.1:8089). Tests and the start call {@link #start()};
 * by hand, run {@link #main}. Payment is never completed here: only a test's own call to
 * {@link #markPaid} marks an order paid.
 */
public final class StubServer {

    static final String SETTING = "kuaijibo.server";
    /** System-properties key of the running server, so that it runs once per JVM, whichever
     *  class loader (Robolectric makes one per sandbox) asks for it. */
    private static final String RUNNING = "kuaijibo.server.stub";
    private static final String DRAW = "kuaijibo.server.stub.draw";
    private static final String SMS = "kuaijibo.server.stub.sms";
    private static final Pattern TODAY = Pattern.compile("\\$\\{today([+-]\\d+)?\\}");

    final String base;
    private final Path data = Paths.get("stubs/server/data").toAbsolutePath().normalize();
    private final Map<String, Route> routes = new HashMap<>();
    private final Accounts accounts = new Accounts();
    private final Orders orders = new Orders();
    private final Activities activities;

    private StubServer(String base) {
        this.base = base.endsWith("/") ? base.substring(0, base.length() - 1) : base;
        Courses courses = new Courses(this, accounts, orders);
        activities = new Activities(accounts);
        for (String host : new String[] {"/app-war/appAccounting/", "/app/"}) {
            String ext = host.equals("/app/") ? ".do" : ".action";
            routes.put(host + "mobileLogin" + ext, accounts::login);
            routes.put(host + "mobileRegister" + ext, p -> Accounts.refused(accounts.register(p)));
        }
        routes.put("/app-war/appAccounting/sendSms.action", accounts::sendSms);
        routes.put("/app-war/appAccounting/editPassWord.action", accounts::editPassword);
        routes.put("/pay/orderNumber.do", p -> orders.orderNumber());
        routes.put("/pay/payMoney.do", orders::payMoney);
        routes.put("/pay/orderList.do", orders::orderList);
        routes.put("/app/studyLesson.do", courses::studyLesson);
        routes.put("/app/completedProduct.do", courses::completedProduct);
        routes.put("/app/historyLesson.do", courses::historyLesson);
        routes.put("/app/product.do", courses::product);
        routes.put("/app/productImage.do", courses::productImage);
        routes.put("/app/productItem.do", courses::productItem);
        routes.put("/app/adcert.do", courses::adcert);
        routes.put("/app/infomation.do", courses::infomation);
        routes.put("/activity/show.do", activities::show);
        routes.put("/activity/sign.do", activities::sign);
        routes.put("/activity/lottery.do", activities::lottery);
    }

    /** Starts the server once per JVM (later calls do nothing) and returns its address. */
    public static String start() {
        String base = System.getProperty(SETTING, "http://127.0.0.1:8089");
        synchronized (System.getProperties()) {
            if (System.getProperties().get(RUNNING) == null) {
                StubServer server = new StubServer(base);
                try {
                    server.listen();
                } catch (IOException | InterruptedException e) {
                    throw new IllegalStateException("stub server not started at " + base, e);
                }
                System.getProperties().put(RUNNING, (Predicate<String>) number -> {
                    try {
                        return server.orders.markPaid(number);
                    } catch (JSONException e) {
                        throw new IllegalStateException(e);
                    }
                });
                System.getProperties().put(DRAW, (BiConsumer<String, Boolean>) server.activities::setNextDraw);
                System.getProperties().put(SMS, (Function<String, String>) server.accounts::texted);
            }
        }
        return base;
    }

    /** A test's own call: marks the order paid (PAYMENT_SUCCESS); false when there is no such order. */
    @SuppressWarnings("unchecked")
    public static boolean markPaid(String orderNumber) {
        Predicate<String> paid = (Predicate<String>) System.getProperties().get(RUNNING);
        return paid != null && paid.test(orderNumber);
    }

    /** A test's own call: the user's next lottery draw wins (true) or loses (false), not at random. */
    @SuppressWarnings("unchecked")
    public static void setNextDraw(String userId, boolean win) {
        ((BiConsumer<String, Boolean>) System.getProperties().get(DRAW)).accept(userId, win);
    }

    /** A test's own read of the phone: the last SMS code texted to this number, or null. */
    @SuppressWarnings("unchecked")
    public static String texted(String phoneNumber) {
        return ((Function<String, String>) System.getProperties().get(SMS)).apply(phoneNumber);
    }

    /** By hand: starts the server and keeps it up until the process is stopped. */
    public static void main(String[] args) throws InterruptedException {
        System.out.println("stub server at " + start());
        Thread.currentThread().join();
    }

    private void listen() throws IOException, InterruptedException {
        int port = URI.create(base).getPort();
        HttpServer http = HttpServer.create(
                new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port < 0 ? 80 : port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        // The dispatcher thread takes its daemon flag from the thread that starts it: a daemon
        // starter lets the server stop with the JVM.
        Thread starter = new Thread(http::start);
        starter.setDaemon(true);
        starter.start();
        starter.join();
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Route route = routes.get(path);
            Object reply;
            if (route != null) {
                reply = route.answer(params(ex));
            } else if (path.equals("/appOnlineVersion/app_version.xml")) {
                reply = file("KuaijiboData/app_update.xml");
            } else {
                reply = file(path.substring(1));
            }
            if (reply instanceof Reply) {
                send(ex, (Reply) reply);
            } else if (reply instanceof JSONObject) {
                send(ex, new Reply(200, "application/json; charset=utf-8", reply.toString()));
            } else {
                send(ex, new Reply(200, "text/plain; charset=utf-8", reply.toString()));
            }
        } catch (JSONException | IllegalArgumentException e) {
            send(ex, new Reply(400, "text/plain; charset=utf-8", "bad request: " + e.getMessage()));
        } catch (RuntimeException e) {
            send(ex, new Reply(500, "text/plain; charset=utf-8", "server error: " + e));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, Reply reply) throws IOException {
        ex.getResponseHeaders().set("Content-Type", reply.type);
        ex.sendResponseHeaders(reply.code, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply.body);
        }
    }

    /** Query and form fields; a dataSource field (the app's JSON parameters) is unpacked. */
    private static Map<String, String> params(HttpExchange ex) throws IOException, JSONException {
        Map<String, String> params = new HashMap<>();
        decode(ex.getRequestURI().getRawQuery(), params);
        decode(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), params);
        String json = params.remove("dataSource");
        if (json != null) {
            JSONObject source = new JSONObject(json);
            for (Iterator<String> keys = source.keys(); keys.hasNext(); ) {
                String key = keys.next();
                params.put(key, source.isNull(key) ? "" : String.valueOf(source.get(key)));
            }
        }
        return params;
    }

    private static void decode(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            String[] kv = pair.split("=", 2);
            into.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                    kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
    }

    /** A content file; in .json and .xml files ${server} and ${today+N} are filled in. */
    private Reply file(String relative) throws IOException {
        Path file = data.resolve(relative).normalize();
        if (!file.startsWith(data) || !Files.isRegularFile(file)) {
            return new Reply(404, "text/plain; charset=utf-8", "not found: /" + relative);
        }
        String name = file.getFileName().toString();
        String ext = name.substring(name.lastIndexOf('.') + 1);
        byte[] body = Files.readAllBytes(file);
        if (ext.equals("json") || ext.equals("xml")) {
            body = fill(new String(body, StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8);
        }
        String type;
        switch (ext) {
            case "json": type = "application/json; charset=utf-8"; break;
            case "xml": type = "text/xml; charset=utf-8"; break;
            case "png": type = "image/png"; break;
            case "jpg": type = "image/jpeg"; break;
            case "pdf": type = "application/pdf"; break;
            case "apk": type = "application/vnd.android.package-archive"; break;
            default: type = "application/octet-stream";
        }
        return new Reply(200, type, body);
    }

    private String fill(String text) {
        Matcher m = TODAY.matcher(text.replace("${server}", base));
        StringBuilder out = new StringBuilder();
        while (m.find()) {
            long days = m.group(1) == null ? 0 : Long.parseLong(m.group(1));
            m.appendReplacement(out, LocalDate.now().plusDays(days).toString());
        }
        return m.appendTail(out).toString();
    }

    /** A content file parsed, as served (Courses reads products and lessons through it). */
    JSONObject json(String relative) throws JSONException {
        try {
            Reply reply = file(relative);
            return reply.code == 200 ? new JSONObject(new String(reply.body, StandardCharsets.UTF_8)) : new JSONObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    interface Route {
        Object answer(Map<String, String> params) throws JSONException;
    }

    static final class Reply {
        final int code;
        final String type;
        final byte[] body;

        Reply(int code, String type, byte[] body) {
            this.code = code;
            this.type = type;
            this.body = body;
        }

        Reply(int code, String type, String body) {
            this(code, type, body.getBytes(StandardCharsets.UTF_8));
        }
    }
}
