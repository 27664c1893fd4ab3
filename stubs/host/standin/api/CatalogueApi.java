// Part of the stand-in for the app's API server (see ApiStandIn): banners, cards and goods.
package standin.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import standin.api.Json.ApiError;
import standin.api.Json.Req;

/** Banners, membership cards (on sale and owned) and goods, from the catalogue. */
final class CatalogueApi {
    private CatalogueApi() {
    }

    static void register(ApiStandIn.Routes r) {
        r.get("/api/banner/v1/banners", CatalogueApi::banners);
        r.get("/api/card/v1/cards", CatalogueApi::cards);
        r.get("/api/card/v1/cards/{cardId}", CatalogueApi::card);
        r.get("/api/card/v1/mycards", CatalogueApi::myCards);
        r.get("/api/goods/v1/hot/spus", CatalogueApi::hotSpus);
        r.get("/api/goods/v1/spus", CatalogueApi::spus);
        r.get("/api/goods/v1/spus/{spuId}", CatalogueApi::spu);
    }

    static Object banners(Req r) {
        long scene = r.longParam("scene", -1);
        JsonArray list = new JsonArray();
        for (JsonElement e : Json.arr(r.store.catalogue, "banners")) {
            JsonObject b = e.getAsJsonObject();
            long s = Json.num(b, "scene", 2);
            if (scene >= 0 && s != scene) {
                continue;
            }
            list.add(Json.obj("bannerId", Json.str(b, "bannerId"), "name", Json.str(b, "name"),
                    "image", r.store.url(Json.str(b, "image")), "link", r.store.url(Json.str(b, "link")),
                    "scene", s));
        }
        return Json.obj("bannerList", list);
    }

    static Object cards(Req r) {
        Store.User u = r.userOrNull();   // optional: isPurchased is per user
        JsonArray list = new JsonArray();
        for (JsonObject c : r.store.cards.values()) {
            if (Json.num(c, "status", 0) == 0) {
                list.add(cardJson(r.store, c, u, null));
            }
        }
        return Json.obj("cardList", list);
    }

    static Object card(Req r) {
        JsonObject c = r.store.cards.get(r.var("cardId"));
        if (c == null) {
            throw new ApiError(404, "权益卡不存在");
        }
        return Json.obj("card", cardJson(r.store, c, r.userOrNull(), null));
    }

    static Object myCards(Req r) {
        Store.User u = r.user();
        List<Map.Entry<String, Long>> owned = new ArrayList<>(u.cardExpiry.entrySet());
        owned.sort((a, b) -> Long.compare(b.getValue(), a.getValue()));
        JsonArray list = new JsonArray();
        for (Map.Entry<String, Long> e : owned) {
            JsonObject c = r.store.cards.get(e.getKey());
            list.add(Json.obj("cardId", e.getKey(), "expireTime", e.getValue(),
                    "status", Json.num(c, "status", 0), "card", cardJson(r.store, c, u, null)));
        }
        return Json.obj("userCardList", list);
    }

    /** CardOutVo: {cardId, name, description, status, isPurchased, backgroundImage, itemList:[CardVo]}. */
    static JsonObject cardJson(Store s, JsonObject c, Store.User u, String onlyItemId) {
        boolean purchased = u != null && u.cardExpiry.containsKey(Json.str(c, "cardId"));
        JsonArray items = new JsonArray();
        for (JsonElement e : Json.arr(c, "itemList")) {
            JsonObject it = e.getAsJsonObject();
            if (onlyItemId == null || onlyItemId.equals(Json.str(it, "itemId"))) {
                items.add(itemJson(s, c, it, purchased));
            }
        }
        return Json.obj("cardId", Json.str(c, "cardId"), "name", Json.str(c, "name"),
                "description", s.html(Json.str(c, "description")), "status", Json.num(c, "status", 0),
                "isPurchased", purchased, "backgroundImage", s.url(Json.str(c, "backgroundImage")),
                "createTime", Json.str(c, "createTime"), "itemList", items);
    }

    /** CardVo with prices in fen (numbers), goods images made absolute. */
    static JsonObject itemJson(Store s, JsonObject card, JsonObject it, boolean purchased) {
        JsonArray coupons = new JsonArray();
        for (JsonElement e : Json.arr(it, "couponList")) {
            JsonObject c = e.getAsJsonObject();
            coupons.add(Json.obj("couponId", Json.str(c, "couponId"), "couponName", Json.str(c, "couponName"),
                    "count", Json.num(c, "count", 1)));
        }
        JsonArray goods = new JsonArray();
        for (JsonElement e : Json.arr(it, "goodsList")) {
            JsonObject g = e.getAsJsonObject();
            JsonArray images = new JsonArray();
            for (JsonElement img : Json.arr(g, "image")) {
                images.add(s.url(img.getAsString()));
            }
            goods.add(Json.obj("goodsId", Json.str(g, "goodsId"), "goodsName", Json.str(g, "goodsName"),
                    "image", images, "count", Json.num(g, "count", 1)));
        }
        return Json.obj("itemId", Json.str(it, "itemId"), "name", Json.str(it, "name"),
                "cardId", Json.str(card, "cardId"), "cardName", Json.str(card, "name"),
                "price", Json.num(it, "price", 0), "renewPrice", Json.num(it, "renewPrice", 0),
                "isPurchased", purchased, "couponListCount", coupons.size(), "goodsListCount", goods.size(),
                "sort", Json.num(it, "sort", 0), "description", s.html(Json.str(it, "description")),
                "validityPeriod", Json.num(it, "validityPeriod", 30), "couponList", coupons, "goodsList", goods);
    }

    static Object hotSpus(Req r) {
        JsonArray list = new JsonArray();
        for (JsonObject spu : r.store.spus.values()) {
            if (spu.has("hot") && spu.get("hot").getAsBoolean()) {
                list.add(spuJson(r.store, spu, false, false));
            }
        }
        return Json.obj("spusList", list);
    }

    /** Cursor paging in catalogue order: the page after lastSpuId, limit items (default 15). */
    static Object spus(Req r) {
        long limit = r.longParam("limit", 15);
        if (limit <= 0 || limit > 100) {
            throw new ApiError(400, "limit 必须在 1 到 100 之间");
        }
        String last = r.param("lastSpuId");
        List<JsonObject> all = new ArrayList<>(r.store.spus.values());
        int from = 0;
        if (last != null) {
            from = all.size();
            for (int i = 0; i < all.size(); i++) {
                if (last.equals(Json.str(all.get(i), "spuId"))) {
                    from = i + 1;
                }
            }
        }
        JsonArray list = new JsonArray();
        String lastId = "";
        for (int i = from; i < all.size() && list.size() < limit; i++) {
            list.add(spuJson(r.store, all.get(i), true, false));
            lastId = Json.str(all.get(i), "spuId");
        }
        return Json.obj("spusList", list, "count", all.size(), "lastSpuId", lastId);
    }

    static Object spu(Req r) {
        JsonObject spu = r.store.spus.get(r.var("spuId"));
        if (spu == null) {
            throw new ApiError(404, "商品不存在");
        }
        return Json.obj("spuInfo", spuJson(r.store, spu, true, true));
    }

    /**
     * A spu in the shape each bean reads: hot spus (square Goods) want numbers, the mall list
     * (ProductCenterBean) string prices and numeric rebates, the detail (ProductDetailBean) strings
     * for both. The spu's prices are those of its first sku, which is the one the app orders.
     */
    static JsonObject spuJson(Store s, JsonObject spu, boolean priceText, boolean rebateText) {
        JsonArray images = new JsonArray();
        for (JsonElement e : Json.arr(spu, "images")) {
            images.add(s.url(e.getAsString()));
        }
        JsonArray skus = new JsonArray();
        long stock = 0;
        for (JsonElement e : Json.arr(spu, "skus")) {
            JsonObject k = e.getAsJsonObject();
            stock += Json.num(k, "stock", 0);
            skus.add(Json.obj("skuId", Json.str(k, "skuId"), "name", Json.str(k, "name"),
                    "price", Json.num(k, "price", 0), "vipPrice", Json.num(k, "vipPrice", 0),
                    "originalPrice", Json.num(k, "originalPrice", Json.num(k, "price", 0)),
                    "stock", Json.num(k, "stock", 0), "point", 0,
                    "totalRebate", Json.num(k, "totalRebate", Json.num(spu, "totalRebate", 0))));
        }
        JsonObject first = skus.size() > 0 ? skus.get(0).getAsJsonObject() : new JsonObject();
        long price = Json.num(first, "price", 0);
        long vip = Json.num(first, "vipPrice", price);
        long firstRebate = Json.num(spu, "firstRebate", 0);
        long totalRebate = Json.num(spu, "totalRebate", 0);
        return Json.obj("spuId", Json.str(spu, "spuId"), "name", Json.str(spu, "name"), "images", images,
                "price", priceText ? (Object) String.valueOf(price) : price,
                "vipPrice", priceText ? (Object) String.valueOf(vip) : vip,
                "firstRebate", rebateText ? (Object) String.valueOf(firstRebate) : firstRebate,
                "totalRebate", rebateText ? (Object) String.valueOf(totalRebate) : totalRebate,
                "detailText", s.html(Json.str(spu, "detailText")), "skus", skus, "stock", stock, "point", 0,
                "barcode", Json.str(spu, "barcode") == null ? "" : Json.str(spu, "barcode"),
                "categoryId", Json.str(spu, "categoryId") == null ? "" : Json.str(spu, "categoryId"),
                "unit", Json.str(spu, "unit") == null ? "件" : Json.str(spu, "unit"),
                "support7DaysReturnGoods", spu.has("support7DaysReturnGoods")
                        && spu.get("support7DaysReturnGoods").getAsBoolean());
    }

    static JsonObject sku(JsonObject spu, String skuId) {
        for (JsonElement e : Json.arr(spu, "skus")) {
            JsonObject k = e.getAsJsonObject();
            if (skuId == null || skuId.equals(Json.str(k, "skuId"))) {
                return k;
            }
        }
        return null;
    }
}
