// Part of the stand-in for the app's API server (see ApiStandIn): delivery addresses.
package standin.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import standin.api.Json.ApiError;
import standin.api.Json.Req;

/**
 * Delivery addresses per user. The server's contract, as the app uses it: create/set take the
 * phone as `mobile` and the list answers it as `tel`; set finds by `id`, delete by `addressId`;
 * type 2 is the default (setting one demotes the others to 1).
 */
final class AddressApi {
    static final Pattern TEL = Pattern.compile("^1\\d{10}$");

    private AddressApi() {
    }

    static void register(ApiStandIn.Routes r) {
        r.post("/api/user/v1/getAddressList", AddressApi::list);
        r.post("/api/user/v1/createAddress", AddressApi::create);
        r.post("/api/user/v1/setAddress", AddressApi::update);
        r.post("/api/user/v1/deleteAddress", AddressApi::delete);
    }

    /** The default first, then newest first; paged by page (from 1) and pageSize (default 50). */
    static Object list(Req r) {
        Store.User u = r.user();
        long page = r.longParam("page", 1);
        long size = r.longParam("pageSize", 50);
        if (page < 1 || size < 1 || size > 100) {
            throw new ApiError(400, "分页参数错误");
        }
        List<Store.Address> all = new ArrayList<>(u.addresses);
        all.sort((a, b) -> a.type != b.type ? b.type - a.type : Long.compare(Long.parseLong(b.id), Long.parseLong(a.id)));
        JsonArray list = new JsonArray();
        for (long i = (page - 1) * size; i < all.size() && i < page * size; i++) {
            list.add(json(all.get((int) i)));
        }
        return Json.obj("list", list);
    }

    static JsonObject json(Store.Address a) {
        return Json.obj("id", a.id, "receiverName", a.receiverName, "tel", a.tel, "province", a.province,
                "city", a.city, "district", a.district, "address", a.address, "type", a.type);
    }

    static Object create(Req r) {
        Store.User u = r.user();
        Store.Address a = new Store.Address();
        fill(r, a);
        a.id = String.valueOf(r.store.nextAddressId++);
        u.addresses.add(a);
        demoteOthers(u, a);
        return Json.obj("id", a.id);
    }

    static Object update(Req r) {
        Store.User u = r.user();
        Store.Address a = find(u, r.required("id", "缺少地址id"));
        Store.Address edited = new Store.Address();
        fill(r, edited);
        a.receiverName = edited.receiverName;
        a.tel = edited.tel;
        a.province = edited.province;
        a.city = edited.city;
        a.district = edited.district;
        a.address = edited.address;
        a.type = edited.type;
        demoteOthers(u, a);
        return Json.obj("id", a.id);
    }

    static Object delete(Req r) {
        Store.User u = r.user();
        Store.Address a = find(u, r.required("addressId", "缺少地址id"));
        u.addresses.remove(a);
        return new JsonObject();
    }

    private static Store.Address find(Store.User u, String id) {
        for (Store.Address a : u.addresses) {
            if (a.id.equals(id.trim())) {
                return a;
            }
        }
        throw new ApiError(404, "地址不存在");
    }

    private static void fill(Req r, Store.Address a) {
        a.receiverName = r.required("receiverName", "请填写收货人");
        a.tel = r.required("mobile", "请填写手机号");
        if (!TEL.matcher(a.tel).matches()) {
            throw new ApiError(400, "请填写正确的手机号");
        }
        a.province = r.required("province", "请选择所在地区");
        a.city = r.required("city", "请选择所在地区");
        a.district = r.required("district", "请选择所在地区");
        a.address = r.required("address", "请填写详细地址");
        long type = r.longParam("type", 1);
        if (type != 1 && type != 2) {
            throw new ApiError(400, "地址类型错误");
        }
        a.type = (int) type;
    }

    private static void demoteOthers(Store.User u, Store.Address a) {
        if (a.type == 2) {
            for (Store.Address o : u.addresses) {
                if (o != a) {
                    o.type = 1;
                }
            }
        }
    }
}
