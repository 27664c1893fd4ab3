// Part of the stand-in for the app's API server (see ApiStandIn): income, fans, the Alipay binding and withdrawals.
package standin.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import standin.api.Json.ApiError;
import standin.api.Json.Req;

/**
 * Income (rebates from fans' purchases), fans, the Alipay account and withdrawals. All amounts are
 * fen. Every user starts with the data file's seed records; the withdrawable balance
 * (wallet.rebateMoney) is the settled rebates less what was withdrawn, and a withdrawal takes its
 * amount out of it at once.
 */
final class MoneyApi {
    static final Pattern ID_CARD = Pattern.compile("^(\\d{15}|\\d{17}[\\dXx])$");

    private MoneyApi() {
    }

    static void register(ApiStandIn.Routes r) {
        r.get("/api/user/v1/rebate", MoneyApi::rebate);
        r.get("/api/user/v1/userPreRebate", MoneyApi::preRebate);
        r.get("/api/user/v1/rebates", MoneyApi::rebates);
        r.post("/api/user/v1/inviteeList", MoneyApi::invitees);
        r.get("/api/user/v1/alipayInfo", MoneyApi::alipayInfo);
        r.post("/api/user/v1/alipayInfo", MoneyApi::bindAlipay);
        r.post("/api/user/v1/transToAlipay", MoneyApi::withdraw);
        r.get("/api/user/v1/withdraws", MoneyApi::withdraws);
    }

    /** Sum of rebates in [from, to) with the given settlement state (null = either). */
    static long sum(Store.User u, long from, long to, Boolean rebated) {
        long n = 0;
        for (Store.Rebate r : u.rebates) {
            if (r.time >= from && r.time < to && (rebated == null || r.rebated == rebated)) {
                n += r.amount;
            }
        }
        return n;
    }

    static Object rebate(Req r) {
        Store.User u = r.user();
        long now = System.currentTimeMillis();
        long today = Json.startOfDay(now, 0);
        return Json.obj("totalRebate", String.valueOf(sum(u, Long.MIN_VALUE, Long.MAX_VALUE, null)),
                "todayRebate", String.valueOf(sum(u, today, Json.startOfDay(now, -1), null)),
                "yesterdayRebate", String.valueOf(sum(u, Json.startOfDay(now, 1), today, null)),
                "preRebate", String.valueOf(sum(u, Long.MIN_VALUE, Long.MAX_VALUE, false)));
    }

    /** Estimated income (settled or not) for today, yesterday, this month and last month. */
    static Object preRebate(Req r) {
        Store.User u = r.user();
        long now = System.currentTimeMillis();
        long today = Json.startOfDay(now, 0);
        return Json.obj("todayRebate", String.valueOf(sum(u, today, Json.startOfDay(now, -1), null)),
                "yesterdayRebate", String.valueOf(sum(u, Json.startOfDay(now, 1), today, null)),
                "currMonthRebate", String.valueOf(sum(u, Json.startOfMonth(now, 0), Json.startOfMonth(now, -1), null)),
                "lastMonthRebate", String.valueOf(sum(u, Json.startOfMonth(now, 1), Json.startOfMonth(now, 0), null)));
    }

    /**
     * IncomeBean for startTime..endTime (inclusive, each optional) and isRebated (1: rebated rows
     * only; 0: rows not yet rebated only; absent: both): first* from my fans' purchases, second* from their fans', total*
     * both; *OrderTotal from goods orders, *CardTotal from cards; lists grouped by item name.
     */
    static Object rebates(Req r) {
        Store.User u = r.user();
        long from = r.param("startTime") == null ? Long.MIN_VALUE : Json.parseTime(r.param("startTime"), "startTime");
        long to = r.param("endTime") == null ? Long.MAX_VALUE : Json.parseTime(r.param("endTime"), "endTime");
        if (from > to) {
            throw new ApiError(400, "开始时间不能晚于结束时间");
        }
        Boolean rebated = null;
        if (r.param("isRebated") != null) {
            long v = r.longParam("isRebated", 0);
            if (v != 0 && v != 1) {
                throw new ApiError(400, "isRebated 只能是 0 或 1");
            }
            rebated = v == 1;
        }
        List<Store.Rebate> picked = new ArrayList<>();
        for (Store.Rebate x : u.rebates) {
            if (x.time >= from && x.time <= to && (rebated == null || x.rebated == rebated)) {
                picked.add(x);
            }
        }
        JsonObject out = new JsonObject();
        String[] prefixes = {"first", "second", "total"};
        for (int level = 1; level <= 3; level++) {
            long orders = 0;
            long cards = 0;
            Map<String, long[]> orderItems = new LinkedHashMap<>();
            Map<String, long[]> cardItems = new LinkedHashMap<>();
            for (Store.Rebate x : picked) {
                if (level != 3 && x.level != level) {
                    continue;
                }
                boolean card = "card".equals(x.type);
                long[] agg = (card ? cardItems : orderItems).computeIfAbsent(x.itemName, k -> new long[2]);
                agg[0] += x.num;
                agg[1] += x.amount;
                if (card) {
                    cards += x.amount;
                } else {
                    orders += x.amount;
                }
            }
            String p = prefixes[level - 1];
            out.addProperty(p + "Rebate", String.valueOf(orders + cards));
            out.addProperty(p + "OrderTotal", String.valueOf(orders));
            out.addProperty(p + "CardTotal", String.valueOf(cards));
            out.add(p + "OrderList", items(orderItems));
            out.add(p + "CardList", items(cardItems));
        }
        return out;
    }

    private static JsonArray items(Map<String, long[]> m) {
        List<Map.Entry<String, long[]>> list = new ArrayList<>(m.entrySet());
        list.sort((a, b) -> Long.compare(b.getValue()[1], a.getValue()[1]));
        JsonArray out = new JsonArray();
        for (Map.Entry<String, long[]> e : list) {
            out.add(Json.obj("itemName", e.getKey(), "itemNum", e.getValue()[0],
                    "itemRebate", String.valueOf(e.getValue()[1])));
        }
        return out;
    }

    /** My fans (no userId) or one fan's fans, paged from page 1. */
    static Object invitees(Req r) {
        Store.User u = r.user();
        long page = r.longParam("page", 1);
        long size = r.longParam("pageSize", 20);
        if (page < 1 || size < 1 || size > 100) {
            throw new ApiError(400, "分页参数错误");
        }
        List<Store.Fan> fans = u.fans;
        String userId = r.param("userId");
        if (userId != null) {
            Store.Fan f = findFan(u.fans, userId);
            if (f == null) {
                throw new ApiError(404, "粉丝不存在");
            }
            fans = f.fans;
        }
        long now = System.currentTimeMillis();
        long today = Json.startOfDay(now, 0);
        long yesterday = Json.startOfDay(now, 1);
        long tomorrow = Json.startOfDay(now, -1);
        int second = 0;
        for (Store.Fan f : fans) {
            second += f.fans.size();
        }
        JsonArray list = new JsonArray();
        for (long i = (page - 1) * size; i < fans.size() && i < page * size; i++) {
            Store.Fan f = fans.get((int) i);
            list.add(Json.obj("userId", f.userId, "name", f.name, "headImage", f.headImage,
                    "firstInviteeNum", f.fans.size(),
                    "todayRebate", fanSum(u, f, today, tomorrow), "yesterdayRebate", fanSum(u, f, yesterday, today)));
        }
        return Json.obj("firstInviteeNum", fans.size(), "secondInviteeNum", second, "inviteeList", list);
    }

    private static Store.Fan findFan(List<Store.Fan> fans, String userId) {
        for (Store.Fan f : fans) {
            if (f.userId.equals(userId)) {
                return f;
            }
            Store.Fan sub = findFan(f.fans, userId);
            if (sub != null) {
                return sub;
            }
        }
        return null;
    }

    /** What the user earned in [from, to) from this fan and the fan's own fans. */
    private static long fanSum(Store.User u, Store.Fan f, long from, long to) {
        long n = 0;
        for (Store.Rebate x : u.rebates) {
            if (x.fanPath != null && (x.fanPath.equals(f.path) || x.fanPath.startsWith(f.path + "."))
                    && x.time >= from && x.time < to) {
                n += x.amount;
            }
        }
        return n;
    }

    static Object alipayInfo(Req r) {
        Store.User u = r.user();
        if (u.alipay == null) {
            throw new ApiError(110000, "未绑定支付宝账号，请先完成实名认证");
        }
        return u.alipay.deepCopy();
    }

    /** Writes take alipay_id (the read answers alipayId): that is the server's contract. */
    static Object bindAlipay(Req r) {
        Store.User u = r.user();
        String identity = r.required("identity", "请输入身份证号");
        String name = r.required("name", "请输入您的真实姓名");
        String account = r.required("alipay_id", "请输入您的支付宝账号");
        if (!ID_CARD.matcher(identity).matches()) {
            throw new ApiError(400, "请输入正确的身份证号");
        }
        u.alipay = Json.obj("alipayId", account, "identity", identity, "name", name);
        return new JsonObject();
    }

    static Object withdraw(Req r) {
        Store.User u = r.user();
        if (u.alipay == null) {
            throw new ApiError(110000, "请先绑定支付宝账号");
        }
        if (r.param("amount") == null) {
            throw new ApiError(400, "请输入提现金额");
        }
        long amount = r.longParam("amount", 0);
        if (amount <= 0) {
            throw new ApiError(400, "提现金额必须大于0");
        }
        if (amount > u.rebateMoney) {
            throw new ApiError(400, "可提现金额不足");
        }
        Store.Withdrawal w = new Store.Withdrawal();
        w.id = String.valueOf(r.store.nextWithdrawId++);
        w.amount = amount;
        w.status = 1;
        w.createdAt = System.currentTimeMillis();
        u.withdrawals.add(w);
        u.rebateMoney -= amount;
        return Json.obj("id", w.id);
    }

    /** The user's withdrawals with the applying and completed totals, or one withdrawal by withdrawNo. */
    static Object withdraws(Req r) {
        Store.User u = r.user();
        if (r.param("withdrawNo") != null) {
            return withdrawDetail(u, r.param("withdrawNo"));
        }
        List<Store.Withdrawal> all = new ArrayList<>(u.withdrawals);
        all.sort((a, b) -> a.createdAt != b.createdAt ? Long.compare(b.createdAt, a.createdAt)
                : Long.compare(Long.parseLong(b.id), Long.parseLong(a.id)));
        long applying = 0;
        long completed = 0;
        JsonArray list = new JsonArray();
        for (Store.Withdrawal w : all) {
            if (w.status == 1) {
                applying += w.amount;
            } else if (w.status == 2) {
                completed += w.amount;
            }
            list.add(Json.obj("id", w.id, "amount", w.amount, "createdAt", Json.fmt(w.createdAt),
                    "rejectReason", w.rejectReason, "status", w.status));
        }
        return Json.obj("amountApplying", applying, "amountCompleted", completed, "list", list);
    }

    /**
     * One withdrawal as the detail page reads it: display texts (amount in yuan, status name,
     * method), the payee from the bound Alipay account, paymentTime in ms, the reject reason as
     * thirdRemark.
     */
    private static Object withdrawDetail(Store.User u, String withdrawNo) {
        for (Store.Withdrawal w : u.withdrawals) {
            if (w.id.equals(withdrawNo)) {
                return Json.obj("withdrawNo", w.id, "amount", String.format("%.2f", w.amount / 100.0),
                        "paymentTime", w.createdAt, "paymentMethod", "支付宝",
                        "paymentAccount", u.alipay == null ? "" : Json.str(u.alipay, "alipayId"),
                        "alipayName", u.alipay == null ? "" : Json.str(u.alipay, "name"),
                        "status", w.status,
                        "statusName", w.status == 1 ? "审核中" : w.status == 2 ? "提现成功" : "提现失败",
                        "thirdRemark", w.rejectReason);
            }
        }
        throw new ApiError(404, "提现记录不存在");
    }
}
