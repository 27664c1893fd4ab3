// Part of the stand-in for the app's API server (see ApiStandIn): SMS codes, login, users, invite QR code, app version.
package standin.api;

import com.google.gson.JsonObject;

import java.util.regex.Pattern;

import standin.api.Json.ApiError;
import standin.api.Json.Req;

/** SMS codes, login, the user record, the member QR code and the app version check. */
final class UserApi {
    static final Pattern MOBILE = Pattern.compile("^(\\+86)?1\\d{10}$");
    static final long CODE_TTL_MS = 5 * 60_000L;
    static final long VERIFIED_TTL_MS = 10 * 60_000L;

    private UserApi() {
    }

    static void register(ApiStandIn.Routes r) {
        r.get("/api/v1/sendCode", UserApi::sendCode);
        r.get("/api/v1/verifyCode", UserApi::verifyCode);
        r.post("/api/v1/app/login", UserApi::login);
        r.get("/api/user/v1/users", UserApi::users);
        r.get("/api/user/v1/invite", UserApi::invite);
        r.get("/app/version", UserApi::version);
    }

    /** Strips a +86 prefix after checking the format. */
    static String mobile(Req r) {
        String m = r.param("mobile");
        if (Json.isBlank(m)) {
            throw new ApiError(400, "请输入手机号");
        }
        m = m.trim();
        if (!MOBILE.matcher(m).matches()) {
            throw new ApiError(400, "请输入正确的手机号");
        }
        return m.startsWith("+86") ? m.substring(3) : m;
    }

    static Object sendCode(Req r) {
        String mobile = mobile(r);
        int digits = 4 + Store.RANDOM.nextInt(3);
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < digits; i++) {
            code.append(Store.RANDOM.nextInt(10));
        }
        long now = System.currentTimeMillis();
        r.store.sms.put(mobile, new String[]{code.toString(), String.valueOf(now)});
        r.store.lastSms.put(mobile, code.toString());
        // The code is only printed to standard output with an [sms-gateway] tag, so nothing
        // reaches the phone the way a real SMS gateway would deliver it; tests can read the code
        // from lastSms or from this log line.
        System.out.println("[sms-gateway] " + Json.fmt(now) + " to=" + mobile
                + " text=【会员卡】您的验证码是" + code + "，5分钟内有效，请勿泄露。");
        return new JsonObject();
    }

    static Object verifyCode(Req r) {
        String mobile = mobile(r);
        String code = r.param("code");
        if (Json.isBlank(code)) {
            throw new ApiError(400, "请输入验证码");
        }
        String[] issued = r.store.sms.get(mobile);
        long now = System.currentTimeMillis();
        if (issued == null || now - Long.parseLong(issued[1]) > CODE_TTL_MS) {
            r.store.sms.remove(mobile);
            throw new ApiError(400, "验证码已失效，请重新获取");
        }
        if (!issued[0].equals(code.trim())) {
            throw new ApiError(400, "验证码错误");
        }
        r.store.sms.remove(mobile);
        r.store.verified.put(mobile, now);
        return new JsonObject();
    }

    static Object login(Req r) {
        long type = r.longParam("login_type", 0);
        if (type == 1) {
            throw new ApiError(400, "一键登录服务不可用，请使用手机验证码登录");
        }
        if (type == 2) {
            throw new ApiError(400, "微信登录服务不可用，请使用手机验证码登录");
        }
        if (type != 3 && type != 4) {
            throw new ApiError(400, "不支持的登录方式");
        }
        String mobile = mobile(r);
        long now = System.currentTimeMillis();
        Long at = r.store.verified.get(mobile);
        if (at == null || now - at > VERIFIED_TTL_MS) {
            r.store.verified.remove(mobile);
            throw new ApiError(400, "请先获取并验证短信验证码");
        }
        r.store.verified.remove(mobile);
        Store.User u = r.store.userByMobile(mobile);
        if (u == null) {
            u = r.store.createUser(mobile, now);
        }
        if (type == 4) {
            // phone + WeChat bind: keep the WeChat identity the app sends along
            if (r.param("open_id") != null) {
                u.openId = r.param("open_id");
            }
            if (r.param("union_id") != null) {
                u.unionId = r.param("union_id");
            }
            if (r.param("nickname") != null) {
                u.name = r.param("nickname");
            }
            if (r.param("head_image") != null) {
                u.headImage = r.param("head_image");
            }
        }
        String token = Store.randomHex(24);
        r.store.tokens.put(token, u.id);
        return Json.obj("jwt", token, "userId", u.id, "mobile", u.mobile, "name", u.name,
                "head_image", u.headImage);
    }

    static Object users(Req r) {
        Store.User u = r.user();
        long now = System.currentTimeMillis();
        int cards = 0;
        for (long exp : u.cardExpiry.values()) {
            if (exp * 1000L > now) {
                cards++;
            }
        }
        return Json.obj(
                "user", Json.obj("userId", u.id, "name", u.name, "mobile", u.mobile, "birthday", "",
                        "gender", 0, "isAuthorizedMobile", true, "point", 0, "headImage", u.headImage),
                "card", Json.obj("count", cards),
                "coupon", Json.obj("count", OrderApi.couponCount(r.store, u, now)),
                "merchant", Json.obj("isVerifier", false),
                "wallet", Json.obj("balance", 0, "rebateMoney", u.rebateMoney));
    }

    /** The member QR code: a PNG encoding this user's invite link (for a goods item when given). */
    static Object invite(Req r) {
        Store.User u = r.user();
        String goodsId = r.param("goodsId");
        if (goodsId != null && !r.store.spus.containsKey(goodsId)) {
            throw new ApiError(404, "商品不存在");
        }
        String link = r.store.base + "invite?inviteCode=1-5-" + u.id + (goodsId == null ? "" : "&goodsId=" + goodsId);
        return new Json.Raw(200, "image/png", Media.qrPng(link, 360));
    }

    static Object version(Req r) {
        JsonObject v = r.store.catalogue.getAsJsonObject("version");
        String latest = Json.str(v, "version");
        String mine = r.param("version");
        boolean newer = mine == null || compare(latest, mine) > 0;
        return Json.obj("update", newer ? Json.num(v, "update", 2) : 1,
                "desc", newer ? Json.str(v, "desc") : "",
                "version", latest,
                "url", r.store.url(Json.str(v, "url")));
    }

    /** Compares dotted version strings numerically ("2.0.10" > "2.0.9"). */
    static int compare(String a, String b) {
        String[] x = a.split("[._-]");
        String[] y = b.split("[._-]");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long p = i < x.length ? digits(x[i]) : 0;
            long q = i < y.length ? digits(y[i]) : 0;
            if (p != q) {
                return Long.compare(p, q);
            }
        }
        return 0;
    }

    private static long digits(String s) {
        String d = s.replaceAll("\\D", "");
        return d.isEmpty() ? 0 : Long.parseLong(d.length() > 12 ? d.substring(0, 12) : d);
    }
}
