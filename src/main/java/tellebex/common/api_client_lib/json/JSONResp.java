/*
 * Wraps a Result and reads its data string, either mapping it to objects through GsonUtils or
 * reading single fields through JsonObjectHelper. A null Result is tolerated everywhere: msg gives
 * "", isEmpty gives true, toObject gives null and the opt methods give their default. Each opt
 * call builds a new helper, so data is parsed again for every field read.
 */
package tellebex.common.api_client_lib.json;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;

import java.io.Serializable;

import thirdparty.http.lib.data.Result;

import tellebex.common.api_client_lib.utils.GsonUtils;

/**
 * 封装接口返回结果，提供从data中取值和转换对象的方法
 */

public class JSONResp implements Serializable {

    private Result apiResult;

    public JSONResp(Result apiResult) {
        this.apiResult = apiResult;
    }

    public Result getResult() {
        return apiResult;
    }

    public String msg() {
        return apiResult == null ? "" : apiResult.msg();
    }

    public boolean isEmpty() {
        return apiResult == null || TextUtils.isEmpty(apiResult.data());
    }

    public <T> T toObject(Class<T> tClass) {
        return apiResult == null ? null : GsonUtils.fromJson(apiResult.data(), tClass);
    }

    /**
     * The attrs first select a nested value through JsonString.optString; with no attrs the whole
     * data string is converted.
     */
    public <T> T toObject(Class<T> tClass, String... attrs) {
        return apiResult == null ? null : GsonUtils.fromJson(JsonString.optString(apiResult.data(), attrs), tClass);
    }

    public <T> T toObject(TypeToken<T> typeToken, String... attrs) {
        return apiResult == null ? null : GsonUtils.fromJson(JsonString.optString(apiResult.data(), attrs), typeToken);
    }

    /**
     * Gives null when there is no Result or data does not parse as an object, and "" when the key
     * is missing or null.
     */
    public String optString(String key) {
        return getDataJsonObjectHelper().optString(key);
    }

    public int optInt(String key, int defaultValue) {
        return getDataJsonObjectHelper().optInt(key, defaultValue);
    }

    public long optLong(String key, long defaultValue) {
        return getDataJsonObjectHelper().optLong(key, defaultValue);
    }

    public boolean optBoolean(String key, boolean defaultValue) {
        return getDataJsonObjectHelper().optBoolean(key, defaultValue);
    }

    public double optDouble(String key, double defaultValue) {
        return getDataJsonObjectHelper().optDouble(key, defaultValue);
    }

    public JsonObjectHelper getDataJsonObjectHelper() {
        return apiResult == null ? new JsonObjectHelper() : new JsonObjectHelper(apiResult.data());
    }

    public JsonArrayHelper getDataJsonArrayHelper() {
        return apiResult == null ? new JsonArrayHelper() : new JsonArrayHelper(apiResult.data());
    }

    @Override
    public String toString() {
        // The Result is serialized with GsonUtils rather than its own toString.
        return "JSONResp{" +
                "apiResult=" + GsonUtils.toJson(apiResult) +
                '}';
    }
}
