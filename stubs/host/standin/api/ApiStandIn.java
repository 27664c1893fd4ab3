/*
 * Stand-in for the app's API server (the real one cannot be had). It runs only inside the tests
 * and the start runner: a small HTTP server on 127.0.0.1 that keeps its own in-memory state
 * (users, SMS codes, addresses, orders, money records) seeded from catalogue.json beside this file,
 * and answers in the envelope the app's ImplResult reads: {"code":0,"msg":"…","data":…}.
 * Payment is a billing service it does not have: orders stay unpaid until a test calls markPaid.
 */
package standin.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The server and the test-facing API. */
public final class ApiStandIn {

    /** One recorded request, for tests to assert headers and parameters. */
    public static final class Recorded {
        public final String method;
        public final String path;
        /** Decoded query parameters (first value of each). */
        public final Map<String, String> query;
        /** Request headers, case-insensitive keys (first value of each). */
        public final Map<String, String> headers;
        /** The request body as sent ("" when none). */
        public final String body;

        Recorded(String method, String path, Map<String, String> query, Map<String, String> headers, String body) {
            this.method = method;
            this.path = path;
            this.query = Collections.unmodifiableMap(query);
            this.headers = Collections.unmodifiableMap(headers);
            this.body = body;
        }

        /** The body parsed as a JSON object, or null when it is empty or not an object. */
        public JsonObject bodyJson() {
            try {
                JsonElement e = JsonParser.parseString(body);
                return e.isJsonObject() ? e.getAsJsonObject() : null;
            } catch (JsonParseException e) {
                return null;
            }
        }

        @Override
        public String toString() {
            return method + " " + path + " " + query + " " + body;
        }
    }

    interface Handler {
        /** Returns the envelope's data (a JsonElement) or a Json.Raw; throws Json.ApiError to fail. */
        Object handle(Json.Req r) throws Exception;
    }

    static final class Routes {
        private final List<Object[]> list = new ArrayList<>(); // {method, String[] segments, Handler}

        void add(String method, String pattern, Handler h) {
            list.add(new Object[]{method, pattern.substring(1).split("/"), h});
        }

        void get(String p, Handler h) {
            add("GET", p, h);
        }

        void post(String p, Handler h) {
            add("POST", p, h);
        }

        void put(String p, Handler h) {
            add("PUT", p, h);
        }

        void delete(String p, Handler h) {
            add("DELETE", p, h);
        }

        /** Finds the route for method+path, filling vars from {name} segments. */
        Handler match(String method, String path, Map<String, String> vars) {
            String[] segs = path.substring(1).split("/");
            for (Object[] r : list) {
                String[] pat = (String[]) r[1];
                if (!r[0].equals(method) || pat.length != segs.length) {
                    continue;
                }
                Map<String, String> found = new LinkedHashMap<>();
                boolean ok = true;
                for (int i = 0; i < pat.length && ok; i++) {
                    if (pat[i].startsWith("{") && pat[i].endsWith("}")) {
                        found.put(pat[i].substring(1, pat[i].length() - 1), segs[i]);
                    } else if (!pat[i].equals(segs[i])) {
                        ok = false;
                    }
                }
                if (ok) {
                    vars.putAll(found);
                    return (Handler) r[2];
                }
            }
            return null;
        }
    }

    private static final Object LOCK = new Object();
    private static final Routes ROUTES = new Routes();
    private static final int MAX_RECORDED = 10_000;
    private static final List<Recorded> RECORDED = new ArrayList<>();
    private static HttpServer server;
    private static ExecutorService pool;
    private static String base;
    private static Store store;

    static {
        UserApi.register(ROUTES);
        CatalogueApi.register(ROUTES);
        OrderApi.register(ROUTES);
        AddressApi.register(ROUTES);
        MoneyApi.register(ROUTES);
        Media.register(ROUTES);
    }

    private ApiStandIn() {
    }

    /** Starts the server once per class loader; returns the base URL "http://127.0.0.1:<port>/". */
    public static String start() {
        synchronized (LOCK) {
            if (server != null) {
                return base;
            }
            try {
                // The app's server setting (ymlive.api.url, set by the test run) names the port to
                // listen on; without it any free port is taken.
                String setting = System.getProperty("ymlive.api.url");
                int port = setting == null ? 0 : java.net.URI.create(setting).getPort();
                HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), Math.max(port, 0)), 0);
                s.createContext("/", ApiStandIn::exchange);
                pool = Executors.newFixedThreadPool(4, r -> {
                    Thread t = new Thread(r, "api-standin");
                    t.setDaemon(true);
                    return t;
                });
                s.setExecutor(pool);
                // The JDK's dispatcher thread inherits daemon-ness from the thread that starts it;
                // starting from a daemon thread keeps a forgotten server from holding the JVM open.
                Thread starter = new Thread(s::start, "api-standin-start");
                starter.setDaemon(true);
                starter.start();
                starter.join();
                server = s;
                base = "http://127.0.0.1:" + s.getAddress().getPort() + "/";
                store = new Store(base);
                RECORDED.clear();
                System.out.println("[api-standin] listening on " + base);
                return base;
            } catch (IOException | InterruptedException e) {
                throw new IllegalStateException("api stand-in could not start", e);
            }
        }
    }

    public static void stop() {
        synchronized (LOCK) {
            if (server != null) {
                server.stop(0);
                pool.shutdownNow();
                server = null;
                pool = null;
                store = null;
                base = null;
            }
        }
    }

    /** The base URL while running, else null. */
    public static String baseUrl() {
        synchronized (LOCK) {
            return base;
        }
    }

    /** Drops every user, token, SMS code, address, order and recorded request; reloads the catalogue. */
    public static void reset() {
        synchronized (LOCK) {
            if (server == null) {
                throw new IllegalStateException("api stand-in is not started");
            }
            store = new Store(base);
            RECORDED.clear();
        }
    }

    /** The last SMS code issued to this mobile (null if none), as the SMS gateway would deliver it. */
    public static String smsCode(String mobile) {
        synchronized (LOCK) {
            return running().lastSms.get(mobile);
        }
    }

    /** Billing callback stand-in: marks an unpaid order paid (a card order grants or renews the card). */
    public static void markPaid(String orderId) {
        synchronized (LOCK) {
            OrderApi.markPaid(running(), orderId, System.currentTimeMillis());
        }
    }

    /** Ships a paid order with a package whose express number has catalogue traces; returns that number. */
    public static String markDelivered(String orderId) {
        synchronized (LOCK) {
            return OrderApi.markDelivered(running(), orderId, null, null, System.currentTimeMillis());
        }
    }

    /** Ships a paid order with the given express number and company. */
    public static String markDelivered(String orderId, String expressNumber, String company) {
        synchronized (LOCK) {
            return OrderApi.markDelivered(running(), orderId, expressNumber, company, System.currentTimeMillis());
        }
    }

    /** A snapshot of the requests received since start/reset (the latest 10,000), oldest first. */
    public static List<Recorded> requests() {
        synchronized (LOCK) {
            return new ArrayList<>(RECORDED);
        }
    }

    private static Store running() {
        if (store == null) {
            throw new IllegalStateException("api stand-in is not started");
        }
        return store;
    }

    // ---- HTTP plumbing ----

    private static void exchange(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod().toUpperCase();
            String path = ex.getRequestURI().getPath();
            Map<String, String> query = parseQuery(ex.getRequestURI().getRawQuery());
            Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
            for (Map.Entry<String, List<String>> h : ex.getRequestHeaders().entrySet()) {
                if (!h.getValue().isEmpty()) {
                    headers.put(h.getKey(), h.getValue().get(0));
                }
            }
            String bodyText = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
            synchronized (LOCK) {
                if (RECORDED.size() >= MAX_RECORDED) {
                    RECORDED.remove(0);
                }
                RECORDED.add(new Recorded(method, path, query, headers, bodyText));
            }

            Map<String, String> vars = new LinkedHashMap<>();
            Handler h = ROUTES.match(method, path, vars);
            if (h == null) {
                sendJson(ex, 404, envelope(404, "接口不存在: " + method + " " + path, JsonNull.INSTANCE));
                return;
            }
            JsonObject body = null;
            if (!bodyText.trim().isEmpty()) {
                try {
                    JsonElement e = JsonParser.parseString(bodyText);
                    if (!e.isJsonObject()) {
                        throw new JsonParseException("not an object");
                    }
                    body = e.getAsJsonObject();
                } catch (JsonParseException e) {
                    sendJson(ex, 200, envelope(400, "请求体不是合法的JSON对象", JsonNull.INSTANCE));
                    return;
                }
            }
            Object result;
            try {
                synchronized (LOCK) {
                    Store s = running();
                    result = h.handle(new Json.Req(method, path, query, headers, body, vars, s));
                }
            } catch (Json.ApiError e) {
                sendJson(ex, 200, envelope(e.code, e.getMessage(), JsonNull.INSTANCE));
                return;
            } catch (Exception e) {
                e.printStackTrace();
                sendJson(ex, 200, envelope(500, "服务器内部错误", JsonNull.INSTANCE));
                return;
            }
            if (result instanceof Json.Raw) {
                Json.Raw raw = (Json.Raw) result;
                ex.getResponseHeaders().set("Content-Type", raw.contentType);
                ex.sendResponseHeaders(raw.status, raw.bytes.length == 0 ? -1 : raw.bytes.length);
                try (OutputStream os = ex.getResponseBody()) {
                    os.write(raw.bytes);
                }
                return;
            }
            sendJson(ex, 200, envelope(0, "success", result == null ? new JsonObject() : (JsonElement) result));
        } catch (RuntimeException e) {
            e.printStackTrace();
            sendJson(ex, 500, envelope(500, "服务器内部错误", JsonNull.INSTANCE));
        } finally {
            ex.close();
        }
    }

    static JsonObject envelope(int code, String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("data", data);
        return o;
    }

    private static void sendJson(HttpExchange ex, int status, JsonObject o) throws IOException {
        byte[] b = Json.GSON.toJson(o).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, b.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(b);
        }
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> m = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return m;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int i = pair.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8);
            String v = i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8);
            m.putIfAbsent(k, v);
        }
        return m;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
