// Part of the stand-in for the app's API server (see ApiStandIn): card and goods orders, payment status, logistics.
package standin.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.api.Json.ApiError;
import standin.api.Json.Req;

/** Goods orders, card orders, payment parameters, order actions and express traces. */
final class OrderApi {
    static final List<String> STATUSES = Arrays.asList("notPay", "paid", "delivered", "received", "completed", "cancel", "closed");

    private OrderApi() {
    }

    static void register(ApiStandIn.Routes r) {
        r.post("/api/card/v1/cards", OrderApi::createCardOrder);
        r.post("/api/order/v1/orders", OrderApi::createOrder);
        r.get("/api/order/v1/orders", OrderApi::list);
        r.get("/api/order/v1/orders/{id}", x -> Json.obj("order", orderJson(x.store, order(x))));
        r.get("/api/order/v1/orders/{id}/pays", OrderApi::pays);
        r.get("/api/order/v1/orders/{id}/status", OrderApi::status);
        r.post("/api/order/v1/orders/{id}/receipts", OrderApi::receipts);
        r.put("/api/order/v1/orders/{id}/refund", OrderApi::refund);
        r.delete("/api/order/v1/orders/{id}", OrderApi::cancel);
        r.post("/api/order/v1/express/trace", OrderApi::trace);
    }

    // ---- creation ----

    /** The delivery address as posted {address, city, district, street, province, receiverName, tel}. */
    static JsonObject postedAddress(Req r) {
        JsonObject a = r.body != null && r.body.has("address") && r.body.get("address").isJsonObject()
                ? r.body.getAsJsonObject("address") : null;
        if (a == null) {
            return null;
        }
        String[] keys = {"receiverName", "tel", "province", "city", "district", "address"};
        JsonObject out = new JsonObject();
        for (String k : keys) {
            String v = Json.str(a, k);
            if (Json.isBlank(v)) {
                throw new ApiError(400, "收货地址不完整，请重新选择地址");
            }
            out.addProperty(k, v.trim());
        }
        return out;
    }

    static Store.Order newOrder(Store s, Store.User u, long now) {
        Store.Order o = new Store.Order();
        o.id = String.valueOf(s.nextOrderId++);
        o.userId = u.id;
        o.createdAt = now;
        o.isVip = s.isMember(u, now);
        o.logs.add(Json.obj("status", "notPay", "time", Json.fmt(now)));
        s.orders.put(Long.parseLong(o.id), o);
        return o;
    }

    static Object createCardOrder(Req r) {
        Store.User u = r.user();
        String cardId = r.required("cardId", "请选择权益卡");
        String itemId = r.required("itemId", "请选择权益卡规格");
        JsonObject card = r.store.cards.get(cardId);
        if (card == null) {
            throw new ApiError(404, "权益卡不存在");
        }
        if (Json.num(card, "status", 0) != 0) {
            throw new ApiError(409, "该权益卡已下架");
        }
        JsonObject item = r.store.cardItem(card, itemId);
        if (item == null) {
            throw new ApiError(404, "权益卡规格不存在");
        }
        JsonObject address = postedAddress(r);
        JsonArray cardGoods = Json.arr(item, "goodsList");
        if (cardGoods.size() > 0 && address == null) {
            throw new ApiError(400, "请选择地址");
        }
        long now = System.currentTimeMillis();
        boolean renew = u.cardExpiry.containsKey(cardId);
        long renewPrice = Json.num(item, "renewPrice", 0);
        long price = renew && renewPrice > 0 ? renewPrice : Json.num(item, "price", 0);
        Store.Order o = newOrder(r.store, u, now);
        o.cardId = cardId;
        o.itemId = itemId;
        o.cardStatus = 1;
        o.total = price;
        o.address = address;
        for (JsonElement e : cardGoods) {
            JsonObject g = e.getAsJsonObject();
            JsonArray images = new JsonArray();
            for (JsonElement img : Json.arr(g, "image")) {
                images.add(r.store.url(img.getAsString()));
            }
            o.goods.add(Json.obj("spuId", Json.str(g, "goodsId"), "spuName", Json.str(g, "goodsName"),
                    "skuId", Json.str(g, "goodsId"), "skuName", Json.str(g, "goodsName"),
                    "count", Json.num(g, "count", 1), "price", "0", "vipPrice", "0", "point", 0,
                    "bannerImages", images));
        }
        return Json.obj("orderId", o.id, "paymentGatewayParameters", payParams(r.store, o, now));
    }

    static Object createOrder(Req r) {
        Store.User u = r.user();
        JsonArray list = r.body == null ? new JsonArray() : Json.arr(r.body, "goodsList");
        if (list.size() == 0) {
            throw new ApiError(400, "请选择商品");
        }
        JsonObject address = postedAddress(r);
        if (address == null) {
            throw new ApiError(400, "请选择地址");
        }
        String remark = r.param("remark");
        if (remark != null && remark.length() > 200) {
            throw new ApiError(400, "备注不能超过200字");
        }
        long now = System.currentTimeMillis();
        boolean member = r.store.isMember(u, now);
        // validate everything (including stock) before anything changes
        List<Object[]> lines = new ArrayList<>();
        Map<String, Long> wanted = new HashMap<>();
        for (JsonElement e : list) {
            if (!e.isJsonObject()) {
                throw new ApiError(400, "商品参数错误");
            }
            JsonObject line = e.getAsJsonObject();
            JsonObject spu = r.store.spus.get(Json.str(line, "spuId"));
            if (spu == null) {
                throw new ApiError(404, "商品不存在");
            }
            JsonObject sku = CatalogueApi.sku(spu, Json.str(line, "skuId"));
            if (sku == null) {
                throw new ApiError(404, "商品规格不存在");
            }
            long count = Json.num(line, "count", 0);
            if (count < 1 || count > 10000) {
                throw new ApiError(400, "商品数量不正确");
            }
            long total = wanted.merge(Json.str(spu, "spuId") + "/" + Json.str(sku, "skuId"), count, Long::sum);
            if (total > Json.num(sku, "stock", 0)) {
                throw new ApiError(409, "库存不足：" + Json.str(spu, "name"));
            }
            lines.add(new Object[]{spu, sku, count});
        }
        Store.Order o = newOrder(r.store, u, now);
        o.remark = remark;
        o.address = address;
        for (Object[] l : lines) {
            JsonObject spu = (JsonObject) l[0];
            JsonObject sku = (JsonObject) l[1];
            long count = (Long) l[2];
            long price = Json.num(sku, "price", 0);
            long vip = Json.num(sku, "vipPrice", price);
            o.total += (member ? vip : price) * count;
            sku.addProperty("stock", Json.num(sku, "stock", 0) - count);
            o.reserved.add(new Object[]{sku, count});
            JsonArray images = new JsonArray();
            for (JsonElement img : Json.arr(spu, "images")) {
                images.add(r.store.url(img.getAsString()));
            }
            o.goods.add(Json.obj("spuId", Json.str(spu, "spuId"), "spuName", Json.str(spu, "name"),
                    "skuId", Json.str(sku, "skuId"), "skuName", Json.str(sku, "name"), "count", count,
                    "price", String.valueOf(price), "vipPrice", String.valueOf(vip), "point", 0,
                    "bannerImages", images));
        }
        return Json.obj("order", Json.obj("orderId", o.id));
    }

    /** WeChat app-pay fields; the prepay id is kept per order, the sign is WeChat's MD5 form. */
    static JsonObject payParams(Store s, Store.Order o, long now) {
        JsonObject pay = s.catalogue.has("payment") ? s.catalogue.getAsJsonObject("payment") : new JsonObject();
        // When the catalogue has no payment block, fixed fallback values fill in the app id,
        // partner id and signing key. The sign is then computed with WeChat's MD5 form, but WeChat
        // would not accept parameters built from an app and key it never issued.
        String appId = Json.str(pay, "appId") == null ? "YOUR_WX_APP_ID" : Json.str(pay, "appId");
        String partner = Json.str(pay, "partnerId") == null ? "1900000109" : Json.str(pay, "partnerId");
        String key = Json.str(pay, "key") == null ? "standin-key" : Json.str(pay, "key");
        if (o.prepayId == null) {
            // The prepay id here is built locally from the current time and random hex, then kept
            // on the order, so later calls to pays reuse the same one. With WeChat Pay, a prepay
            // id is issued by WeChat's unified-order call, and a made-up id is not one WeChat
            // knows.
            o.prepayId = "wx" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(now)) + Store.randomHex(10);
        }
        String nonce = Store.randomHex(16);
        String ts = String.valueOf(now / 1000);
        String signed = "appid=" + appId + "&noncestr=" + nonce + "&package=Sign=WXPay&partnerid=" + partner
                + "&prepayid=" + o.prepayId + "&timestamp=" + ts + "&key=" + key;
        return Json.obj("partnerid", partner, "prepayid", o.prepayId, "noncestr", nonce, "timestamp", ts,
                "sign", md5(signed).toUpperCase());
    }

    static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- reading ----

    static Store.Order order(Req r) {
        Store.User u = r.user();
        Store.Order o = null;
        try {
            o = r.store.orders.get(Long.parseLong(r.var("id")));
        } catch (NumberFormatException ignored) {
            // not an order id
        }
        if (o == null || !o.userId.equals(u.id)) {
            throw new ApiError(404, "订单不存在");
        }
        return o;
    }

    /** Newest first by numeric id; lastOrderId is the page's last id, or "0" when nothing follows. */
    static Object list(Req r) {
        Store.User u = r.user();
        String status = r.param("status");
        if (status != null && !STATUSES.contains(status)) {
            throw new ApiError(400, "未知的订单状态: " + status);
        }
        long size = r.longParam("pageSize", 20);
        if (size < 1 || size > 100) {
            throw new ApiError(400, "pageSize 必须在 1 到 100 之间");
        }
        Map<Long, Store.Order> view = r.store.orders.descendingMap();
        String last = r.param("lastOrderId");
        if (last != null) {
            long id;
            try {
                id = Long.parseLong(last);
            } catch (NumberFormatException e) {
                throw new ApiError(400, "lastOrderId 无效");
            }
            view = r.store.orders.headMap(id, false).descendingMap();
        }
        JsonArray orders = new JsonArray();
        String lastId = "0";
        boolean more = false;
        for (Store.Order o : view.values()) {
            if (!o.userId.equals(u.id) || (status != null && !status.equals(o.status))) {
                continue;
            }
            if (orders.size() == size) {
                more = true;
                break;
            }
            orders.add(orderJson(r.store, o));
            lastId = o.id;
        }
        return Json.obj("orders", orders, "lastOrderId", more ? lastId : "0");
    }

    /** OrderDetail as the app's bean reads it. */
    static JsonObject orderJson(Store s, Store.Order o) {
        JsonArray packages = new JsonArray();
        o.packages.forEach(p -> packages.add(p.deepCopy()));
        JsonArray logs = new JsonArray();
        o.logs.forEach(logs::add);
        JsonObject cardOrder = null;
        if (o.isCard()) {
            JsonObject card = s.cards.get(o.cardId);
            JsonObject item = s.cardItem(card, o.itemId);
            Store.User u = s.users.get(o.userId);
            cardOrder = Json.obj("orderId", o.id, "cardId", o.cardId, "itemId", o.itemId,
                    "amount", String.valueOf(o.total), "status", o.cardStatus,
                    "summary", Json.str(card, "name") + Json.str(item, "name") + " " + Json.num(item, "validityPeriod", 0) + "天",
                    "createTime", Json.fmt(o.createdAt),
                    "cardInfo", CatalogueApi.cardJson(s, card, u, o.itemId));
        }
        return Json.obj("orderId", o.id, "status", o.status, "refundStatus", o.refundStatus,
                "createTime", Json.fmt(o.createdAt), "paidTime", o.paidAt == 0 ? null : Json.fmt(o.paidAt),
                "goodsTotalAmount", String.valueOf(o.total), "payable", o.total, "isVip", o.isVip,
                "isCommented", false, "orderType", o.isCard() ? "card" : "goods", "point", 0,
                "remark", o.remark == null ? "" : o.remark, "shopId", "1", "userId", o.userId,
                "refundRejectReason", "", "address", o.address == null ? null : o.address.deepCopy(),
                "goodsList", o.goods.deepCopy(), "cardOrder", cardOrder,
                "logisticsPackages", packages, "modificationLogs", logs);
    }

    // ---- actions ----

    static Object pays(Req r) {
        Store.Order o = order(r);
        if ("cancel".equals(o.status) || "closed".equals(o.status)) {
            throw new ApiError(409, "订单已取消，无法支付");
        }
        if (!"notPay".equals(o.status)) {
            throw new ApiError(409, "订单已支付");
        }
        return Json.obj("paymentGatewayParameters", payParams(r.store, o, System.currentTimeMillis()));
    }

    /** 1 unpaid, 2 paid (in any later state), 3 cancelled. */
    static Object status(Req r) {
        Store.Order o = order(r);
        int st = "notPay".equals(o.status) ? 1 : ("cancel".equals(o.status) || "closed".equals(o.status)) ? 3 : 2;
        return Json.obj("status", st);
    }

    static Object receipts(Req r) {
        Store.Order o = order(r);
        if (!"delivered".equals(o.status)) {
            throw new ApiError(409, "received".equals(o.status) ? "订单已确认收货" : "订单未发货，无法确认收货");
        }
        if ("1".equals(o.refundStatus)) {
            throw new ApiError(409, "订单退款中，无法确认收货");
        }
        long now = System.currentTimeMillis();
        o.status = "received";
        o.logs.add(Json.obj("status", "received", "time", Json.fmt(now)));
        return new JsonObject();
    }

    static Object refund(Req r) {
        Store.Order o = order(r);
        if (o.isCard()) {
            throw new ApiError(409, "权益卡订单不支持退款");
        }
        if ("1".equals(o.refundStatus)) {
            throw new ApiError(409, "退款申请已提交，请耐心等待");
        }
        if (!"paid".equals(o.status) || !"0".equals(o.refundStatus)) {
            throw new ApiError(409, "当前订单状态不可申请退款");
        }
        o.refundStatus = "1";
        return new JsonObject();
    }

    static Object cancel(Req r) {
        Store.Order o = order(r);
        if (!"notPay".equals(o.status)) {
            throw new ApiError(409, "cancel".equals(o.status) ? "订单已取消" : "订单已支付，无法取消");
        }
        long now = System.currentTimeMillis();
        o.status = "cancel";
        if (o.isCard()) {
            o.cardStatus = 0;
        }
        for (Object[] res : o.reserved) {
            JsonObject sku = (JsonObject) res[0];
            sku.addProperty("stock", Json.num(sku, "stock", 0) + (Long) res[1]);
        }
        o.reserved.clear();
        o.logs.add(Json.obj("status", "cancel", "time", Json.fmt(now)));
        return new JsonObject();
    }

    /** The catalogue's trace for a known number, newest first; [] for unknown numbers. */
    static Object trace(Req r) {
        String no = r.required("expressNumber", "快递单号不能为空");
        JsonArray out = new JsonArray();
        JsonObject t = r.store.traces.get(no);
        if (t == null) {
            return out;
        }
        long now = System.currentTimeMillis();
        List<Object[]> events = new ArrayList<>();
        for (JsonElement e : Json.arr(t, "events")) {
            JsonObject ev = e.getAsJsonObject();
            events.add(new Object[]{Json.when(ev, now), ev});
        }
        events.sort((a, b) -> Long.compare((Long) b[0], (Long) a[0]));
        for (Object[] ev : events) {
            JsonObject o = (JsonObject) ev[1];
            out.add(Json.obj("desc", Json.str(o, "desc"), "scanDate", Json.fmt((Long) ev[0]),
                    "remark", Json.str(o, "remark") == null ? "" : Json.str(o, "remark")));
        }
        return out;
    }

    // ---- billing and warehouse stand-ins (test-only) ----

    static Store.Order find(Store s, String orderId) {
        Store.Order o = null;
        try {
            o = s.orders.get(Long.parseLong(orderId));
        } catch (NumberFormatException | NullPointerException ignored) {
            // falls through
        }
        if (o == null) {
            throw new IllegalArgumentException("no such order: " + orderId);
        }
        return o;
    }

    static void markPaid(Store s, String orderId, long now) {
        Store.Order o = find(s, orderId);
        if (!"notPay".equals(o.status)) {
            throw new IllegalStateException("order " + orderId + " is " + o.status + ", not notPay");
        }
        o.paidAt = now;
        o.reserved.clear();
        o.logs.add(Json.obj("status", "paid", "time", Json.fmt(now)));
        if (!o.isCard()) {
            o.status = "paid";
            return;
        }
        o.cardStatus = 6;
        o.status = o.goods.size() > 0 ? "paid" : "completed";
        Store.User u = s.users.get(o.userId);
        JsonObject item = s.cardItem(s.cards.get(o.cardId), o.itemId);
        long days = Json.num(item, "validityPeriod", 30);
        long from = Math.max(now / 1000, u.cardExpiry.getOrDefault(o.cardId, 0L));
        u.cardExpiry.put(o.cardId, from + days * 86400L);
    }

    static String markDelivered(Store s, String orderId, String expressNumber, String company, long now) {
        Store.Order o = find(s, orderId);
        if (!"paid".equals(o.status) || !"0".equals(o.refundStatus)) {
            throw new IllegalStateException("order " + orderId + " cannot ship: status " + o.status
                    + ", refundStatus " + o.refundStatus + " (needs paid, 0)");
        }
        if (expressNumber == null) {
            List<String> known = new ArrayList<>(s.traces.keySet());
            expressNumber = known.isEmpty() ? "SA" + o.id : known.get(s.nextExpress++ % known.size());
        }
        if (company == null) {
            JsonObject t = s.traces.get(expressNumber);
            company = t != null && Json.str(t, "company") != null ? Json.str(t, "company") : "顺丰速运";
        }
        o.packages.add(Json.obj("packageId", "P" + o.id + "-" + (o.packages.size() + 1), "expressNumber", expressNumber,
                "logisticsCompany", company, "logisticsStatus", "已发货"));
        o.status = "delivered";
        o.logs.add(Json.obj("status", "delivered", "time", Json.fmt(now)));
        return expressNumber;
    }

    /** Coupons that came with the user's paid card orders whose card is still valid. */
    static int couponCount(Store s, Store.User u, long now) {
        int n = 0;
        for (Store.Order o : s.orders.values()) {
            if (!o.isCard() || o.cardStatus != 6 || !o.userId.equals(u.id)
                    || u.cardExpiry.getOrDefault(o.cardId, 0L) * 1000L <= now) {
                continue;
            }
            for (JsonElement c : Json.arr(s.cardItem(s.cards.get(o.cardId), o.itemId), "couponList")) {
                n += (int) Json.num(c.getAsJsonObject(), "count", 1);
            }
        }
        return n;
    }
}
