// Part of the stand-in for the app's API server (see ApiStandIn): its in-memory state, seeded from catalogue.json.
package standin.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The stand-in's whole in-memory state: the catalogue as loaded from catalogue.json (with
 * mutable stock), SMS codes, users and their tokens, addresses, orders, money records.
 * A new Store is the state after reset(). All access happens under ApiStandIn's lock.
 */
final class Store {
    static final String CATALOGUE = "stubs/host/standin/api/catalogue.json";
    static final SecureRandom RANDOM = new SecureRandom();

    final String base;               // "http://127.0.0.1:<port>/"
    final JsonObject catalogue;
    final Map<String, JsonObject> spus = new LinkedHashMap<>();   // spuId -> spu (skus carry live stock)
    final Map<String, JsonObject> cards = new LinkedHashMap<>();  // cardId -> card group
    final Map<String, JsonObject> traces = new LinkedHashMap<>(); // expressNumber -> {company, events}

    final Map<String, String[]> sms = new HashMap<>();        // mobile -> {code, issuedAtMs}
    final Map<String, String> lastSms = new HashMap<>();      // mobile -> last code issued (for tests)
    final Map<String, Long> verified = new HashMap<>();       // mobile -> verifiedAtMs
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, String> tokens = new HashMap<>();       // token -> userId
    final TreeMap<Long, Order> orders = new TreeMap<>();

    long nextUserId = 10001;
    long nextFanId = 50001;
    long nextOrderId = 100001;
    long nextAddressId = 1;
    long nextWithdrawId = 1;
    int nextExpress = 0;

    Store(String base) {
        this.base = base;
        this.catalogue = loadCatalogue();
        for (JsonElement e : Json.arr(catalogue, "spus")) {
            JsonObject s = e.getAsJsonObject().deepCopy();
            spus.put(Json.str(s, "spuId"), s);
        }
        for (JsonElement e : Json.arr(catalogue, "cards")) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            cards.put(Json.str(c, "cardId"), c);
        }
        if (catalogue.has("traces")) {
            for (Map.Entry<String, JsonElement> e : catalogue.getAsJsonObject("traces").entrySet()) {
                traces.put(e.getKey(), e.getValue().getAsJsonObject());
            }
        }
    }

    static JsonObject loadCatalogue() {
        Path p = Paths.get(System.getProperty("standin.catalogue", CATALOGUE));
        try {
            return JsonParser.parseString(new String(Files.readAllBytes(p), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("stand-in catalogue not found at " + p.toAbsolutePath()
                    + " (run from the Maven project root)", e);
        }
    }

    /** Makes a server-relative path ("/img/x.png") absolute on this server; other URLs pass through. */
    String url(String path) {
        if (path == null || path.isEmpty()) {
            return path;
        }
        return path.startsWith("/") ? base + path.substring(1) : path;
    }

    /** Rewrites server-relative src/href attributes inside HTML to absolute URLs. */
    String html(String html) {
        if (html == null) {
            return "";
        }
        return html.replace("src=\"/", "src=\"" + base).replace("href=\"/", "href=\"" + base);
    }

    static String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    User userByToken(String token) {
        if (token == null || token.isEmpty()) {
            return null;
        }
        String id = tokens.get(token);
        return id == null ? null : users.get(id);
    }

    User userByMobile(String mobile) {
        for (User u : users.values()) {
            if (u.mobile.equals(mobile)) {
                return u;
            }
        }
        return null;
    }

    /** Creates a user and gives it the data file's seed: fans (with their fans), rebates, withdrawals. */
    User createUser(String mobile, long now) {
        User u = new User();
        u.id = String.valueOf(nextUserId++);
        u.mobile = mobile;
        u.name = "用户" + mobile.substring(mobile.length() - 4);
        u.headImage = url("/img/avatar.png");
        u.createdAt = now;
        JsonObject seed = catalogue.has("seed") ? catalogue.getAsJsonObject("seed") : new JsonObject();
        u.fans.addAll(seedFans(Json.arr(seed, "fans"), ""));
        long settled = 0;
        for (JsonElement e : Json.arr(seed, "rebates")) {
            JsonObject o = e.getAsJsonObject();
            Rebate r = new Rebate();
            r.fanPath = Json.str(o, "fan");
            r.level = r.fanPath == null ? 1 : r.fanPath.split("\\.").length;
            r.type = "card".equals(Json.str(o, "type")) ? "card" : "order";
            r.itemName = Json.str(o, "itemName");
            r.num = (int) Json.num(o, "num", 1);
            r.amount = Json.num(o, "amount", 0);
            r.time = Json.when(o.has("when") ? o.getAsJsonObject("when") : null, now);
            r.rebated = o.has("rebated") && o.get("rebated").getAsBoolean();
            u.rebates.add(r);
            if (r.rebated) {
                settled += r.amount;
            }
        }
        long out = 0;
        for (JsonElement e : Json.arr(seed, "withdrawals")) {
            JsonObject o = e.getAsJsonObject();
            Withdrawal w = new Withdrawal();
            w.id = String.valueOf(nextWithdrawId++);
            w.amount = Json.num(o, "amount", 0);
            w.status = (int) Json.num(o, "status", 2);
            w.rejectReason = Json.str(o, "rejectReason") == null ? "" : Json.str(o, "rejectReason");
            w.createdAt = Json.when(o.has("when") ? o.getAsJsonObject("when") : null, now);
            u.withdrawals.add(w);
            if (w.status == 1 || w.status == 2) {
                out += w.amount;
            }
        }
        u.rebateMoney = Math.max(0, settled - out);
        users.put(u.id, u);
        return u;
    }

    private List<Fan> seedFans(JsonArray list, String parentPath) {
        List<Fan> fans = new ArrayList<>();
        int i = 1;
        for (JsonElement e : list) {
            JsonObject o = e.getAsJsonObject();
            Fan f = new Fan();
            f.userId = String.valueOf(nextFanId++);
            f.name = Json.str(o, "name");
            f.headImage = url(Json.str(o, "headImage") == null ? "/img/fan.png" : Json.str(o, "headImage"));
            f.path = parentPath.isEmpty() ? String.valueOf(i) : parentPath + "." + i;
            f.fans.addAll(seedFans(Json.arr(o, "fans"), f.path));
            fans.add(f);
            i++;
        }
        return fans;
    }

    /** Whether the user owns at least one unexpired card (a member, who pays vipPrice). */
    boolean isMember(User u, long nowMs) {
        for (long exp : u.cardExpiry.values()) {
            if (exp * 1000L > nowMs) {
                return true;
            }
        }
        return false;
    }

    JsonObject cardItem(JsonObject card, String itemId) {
        for (JsonElement e : Json.arr(card, "itemList")) {
            if (itemId != null && itemId.equals(Json.str(e.getAsJsonObject(), "itemId"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    // ---- state records ----

    static final class User {
        String id;
        String mobile;
        String name;
        String headImage;
        String openId;
        String unionId;
        long createdAt;
        long rebateMoney;                 // withdrawable balance, fen
        JsonObject alipay;                // {alipayId, identity, name} once bound
        final List<Address> addresses = new ArrayList<>();
        final List<Fan> fans = new ArrayList<>();
        final List<Rebate> rebates = new ArrayList<>();
        final List<Withdrawal> withdrawals = new ArrayList<>();
        final Map<String, Long> cardExpiry = new LinkedHashMap<>(); // cardId -> expireTime (seconds)
    }

    static final class Fan {
        String userId;
        String name;
        String headImage;
        String path;                      // "1", "1.2": position in the owner's fan tree
        final List<Fan> fans = new ArrayList<>();
    }

    static final class Rebate {
        String fanPath;                   // whose purchase earned it
        int level;                        // 1 = my fan, 2 = a fan's fan
        String type;                      // "order" | "card"
        String itemName;
        int num;
        long amount;                      // fen
        long time;                        // ms
        boolean rebated;                  // settled
    }

    static final class Withdrawal {
        String id;
        long amount;
        long createdAt;
        int status;                       // 1 applying, 2 done, 3 rejected
        String rejectReason = "";
    }

    static final class Address {
        String id;
        String receiverName;
        String tel;
        String province;
        String city;
        String district;
        String address;
        int type;                         // 2 default, 1 normal
    }

    static final class Order {
        String id;
        String userId;
        String status = "notPay";         // notPay|paid|delivered|received|completed|cancel
        String refundStatus = "0";
        String remark;
        String prepayId;
        long createdAt;
        long paidAt;
        boolean isVip;
        long total;                       // fen
        JsonObject address;               // AddressVo shape
        JsonArray goods = new JsonArray();
        // card orders only
        String cardId;
        String itemId;
        int cardStatus;                   // 1 unpaid, 6 paid
        final List<Object[]> reserved = new ArrayList<>();   // {sku JsonObject, Long count} taken from stock until paid/cancelled
        final List<JsonObject> packages = new ArrayList<>();
        final List<JsonObject> logs = new ArrayList<>();

        boolean isCard() {
            return cardId != null;
        }
    }
}
