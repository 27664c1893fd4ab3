/*
 * Turns a successful Result into a typed object. The data node is narrowed by the key path given
 * to the constructor, parsed with Gson into the subclass's first generic type argument, and passed
 * to onResponsePojo. ResultResponse has already separated success from failure before this method
 * runs.
 */
package tellebex.common.api_client_lib.callback;

import android.text.TextUtils;

import java.lang.reflect.Type;

import thirdparty.http.lib.data.NetErrorCode;

import tellebex.common.api_client_lib.json.JSONResp;
import tellebex.common.api_client_lib.json.JsonString;
import tellebex.common.api_client_lib.utils.GenericTypeUtil;
import tellebex.common.api_client_lib.utils.GsonUtils;

/**
 * 解析外层某个或者几个节点的返回值就是pojo对象
 * 当然也可以解析返回值是基本类型或者String等其他pojo对象，可以不传入节点名称
 * 建议不要直接解析整个JsonObject为pojo对象，这样需要定义的pojo里面的属性比较多，使用JSONObject更加便捷灵活
 */
public abstract class PojoResponse<T> extends ResultResponse implements ResolveKeyInterface {

    private String[] keys;

    /**
     * @param keys 需要去resolve nodeKey的路径
     */
    public PojoResponse(String... keys) {
        super();
        this.keys = keys;
    }

    /**
     * 需要重写
     */
    public abstract void onResponsePojo(int id, T t);


    /**
     * An empty result gives onResponsePojo a null without any parsing.
     */
    @Override
    public final void onResponseSuccess(int id, JSONResp result) {
        if (result.isEmpty()) {
            onResponsePojo(id, null);
            return;
        }
        // hasDeal marks that parsing has finished, so an exception thrown inside onResponsePojo is
        // only printed and is not also reported as a DATA_ERROR failure.
        boolean hasDeal = false;
        try {
            String json = JsonString.optString(result.getResult().data(), keys);
            Type type = GenericTypeUtil.getSuperClassGenericType(getClass(), 0);
            json = filterNull(json, type);
            T pojo = (T) GsonUtils.fromJson(json, type);
            hasDeal = true;
            onResponsePojo(id, pojo);
        } catch (Exception e) {
            if (!hasDeal) {
                onResponseFailure(id, NetErrorCode.DATA_ERROR.getCode(), NetErrorCode.DATA_ERROR.getMsg());
            }
            e.printStackTrace();
        }
    }

    /**
     * Missing or literal "null" JSON becomes "[]" when the type's text starts with java.util.List
     * and "{}" otherwise, so Gson returns an empty value instead of null; e.g. type
     * java.util.List<Foo> with "null" gives "[]".
     */
    private String filterNull(String json, Type type) {
        if (TextUtils.isEmpty(json) || "null".equals(json)) {
            String typeStr = String.valueOf(type);
            if (typeStr.startsWith("java.util.List")) {
                return "[]";
            } else {
                return "{}";
            }
        }
        return json;
    }
}
