// Part of the stand-in for the app's API server (see ApiStandIn): JSON, time and request helpers.
package standin.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;

/**
 * Small JSON and time helpers shared by the stand-in's handlers, plus the request wrapper and
 * the error type that becomes a failure envelope.
 */
final class Json {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();

    private Json() {
    }

    /** Builds an object from key/value pairs; values may be String, Number, Boolean, JsonElement or null. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            o.add((String) kv[i], el(kv[i + 1]));
        }
        return o;
    }

    static JsonElement el(Object v) {
        if (v == null) {
            return JsonNull.INSTANCE;
        }
        if (v instanceof JsonElement) {
            return (JsonElement) v;
        }
        if (v instanceof Number) {
            return new JsonPrimitive((Number) v);
        }
        if (v instanceof Boolean) {
            return new JsonPrimitive((Boolean) v);
        }
        return new JsonPrimitive(String.valueOf(v));
    }

    /** The string value of a member (numbers as their text), or null when absent or JSON null. */
    static String str(JsonObject o, String key) {
        if (o == null || !o.has(key) || o.get(key).isJsonNull()) {
            return null;
        }
        JsonElement e = o.get(key);
        if (e.isJsonPrimitive()) {
            JsonPrimitive p = e.getAsJsonPrimitive();
            if (p.isNumber()) {
                String s = p.getAsString();
                return s.endsWith(".0") ? s.substring(0, s.length() - 2) : s;
            }
            return p.getAsString();
        }
        return e.toString();
    }

    static long num(JsonObject o, String key, long dflt) {
        String s = str(o, key);
        if (s == null || s.isEmpty()) {
            return dflt;
        }
        try {
            return (long) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    static JsonArray arr(JsonObject o, String key) {
        if (o == null || !o.has(key) || !o.get(key).isJsonArray()) {
            return new JsonArray();
        }
        return o.getAsJsonArray(key);
    }

    static JsonObject copy(JsonObject o) {
        return o == null ? null : o.deepCopy();
    }

    static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }

    // ---- time ----

    static final String PATTERN = "yyyy-MM-dd HH:mm:ss";

    static String fmt(long ms) {
        return new SimpleDateFormat(PATTERN).format(new Date(ms));
    }

    /** Parses yyyy-MM-dd HH:mm:ss strictly; throws ApiError 400 on anything else. */
    static long parseTime(String s, String name) {
        SimpleDateFormat f = new SimpleDateFormat(PATTERN);
        f.setLenient(false);
        try {
            return f.parse(s.trim()).getTime();
        } catch (ParseException e) {
            throw new ApiError(400, name + "格式错误，应为 yyyy-MM-dd HH:mm:ss");
        }
    }

    static long startOfDay(long ms, int daysBack) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(ms);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        c.add(Calendar.DAY_OF_MONTH, -daysBack);
        return c.getTimeInMillis();
    }

    static long startOfMonth(long ms, int monthsBack) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(startOfDay(ms, 0));
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.add(Calendar.MONTH, -monthsBack);
        return c.getTimeInMillis();
    }

    /**
     * Resolves a relative time spec from the data file: {"daysAgo":n} (midday of that day, or a
     * moment earlier today for n=0), {"monthsAgo":m,"day":d} (midday of day d of that month),
     * {"hoursAgo":h} / {"minutesAgo":m}. The result never lies in the future.
     */
    static long when(JsonObject spec, long now) {
        long t;
        long today = startOfDay(now, 0);
        if (spec == null) {
            t = now;
        } else if (spec.has("monthsAgo")) {
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(startOfMonth(now, (int) num(spec, "monthsAgo", 0)));
            int day = (int) Math.max(1, Math.min(num(spec, "day", 1), c.getActualMaximum(Calendar.DAY_OF_MONTH)));
            c.set(Calendar.DAY_OF_MONTH, day);
            c.set(Calendar.HOUR_OF_DAY, 12);
            t = c.getTimeInMillis();
        } else if (spec.has("daysAgo")) {
            int d = (int) num(spec, "daysAgo", 0);
            t = d == 0 ? today + (now - today) / 2 : startOfDay(now, d) + 12L * 3600_000L;
        } else if (spec.has("hoursAgo")) {
            t = now - num(spec, "hoursAgo", 0) * 3600_000L;
        } else {
            t = now - num(spec, "minutesAgo", 0) * 60_000L;
        }
        if (t > now) {
            t = today + (now - today) / 2;
        }
        return t;
    }

    /** A failure answered as {"code":code,"msg":msg,"data":null}. */
    static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** A non-JSON answer (images, the APK, H5 pages). */
    static final class Raw {
        final int status;
        final String contentType;
        final byte[] bytes;

        Raw(int status, String contentType, byte[] bytes) {
            this.status = status;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    /** One incoming request as the handlers see it. */
    static final class Req {
        final String method;
        final String path;
        final Map<String, String> query;
        final Map<String, String> headers;
        final JsonObject body;
        final Map<String, String> vars;
        final Store store;

        Req(String method, String path, Map<String, String> query, Map<String, String> headers,
            JsonObject body, Map<String, String> vars, Store store) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.headers = headers;
            this.body = body;
            this.vars = vars;
            this.store = store;
        }

        String token() {
            String t = headers.get("Authorization");
            return t == null ? "" : t.trim();
        }

        /** The logged-in user, or ApiError 400002 (the code the app routes to logout). */
        Store.User user() {
            Store.User u = userOrNull();
            if (u == null) {
                throw new ApiError(400002, "登录已过期，请重新登录");
            }
            return u;
        }

        Store.User userOrNull() {
            return store.userByToken(token());
        }

        /** A parameter from the JSON body, else from the query string; null when absent or empty. */
        String param(String key) {
            String v = str(body, key);
            if (v == null) {
                v = query.get(key);
            }
            return v == null || v.isEmpty() ? null : v;
        }

        String required(String key, String msg) {
            String v = param(key);
            if (isBlank(v)) {
                throw new ApiError(400, msg);
            }
            return v.trim();
        }

        long longParam(String key, long dflt) {
            String v = param(key);
            if (v == null) {
                return dflt;
            }
            try {
                double d = Double.parseDouble(v.trim());
                if (d != Math.rint(d)) {
                    throw new ApiError(400, "参数 " + key + " 必须是整数");
                }
                return (long) d;
            } catch (NumberFormatException e) {
                throw new ApiError(400, "参数 " + key + " 必须是整数");
            }
        }

        String var(String name) {
            return vars.get(name);
        }
    }
}
