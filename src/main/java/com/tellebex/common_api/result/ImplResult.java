/*
 * Wraps a parsed JSON response body and answers the HTTP layer's Result queries. Data, message and
 * code are read from the object, and success comes from an optional success flag and then a list
 * of accepted codes. A null object is tolerated: text lookups return null and code returns the
 * data-error code.
 */
package com.tellebex.common_api.result;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

import thirdparty.http.lib.data.NetErrorCode;
import thirdparty.http.lib.data.Result;

/**
 * 数据解析
 */
public class ImplResult implements Result {
    private JSONObject jsonObject;
    /**
     * Codes counted as success. It starts with 0 and 200 and grows through addWhiteCode;
     * duplicates do no harm because it is only read with contains.
     */
    private List<Integer> whiteCodes = new ArrayList<>();

    public ImplResult(JSONObject jsonObject) {
        this.jsonObject = jsonObject;
        // code == 0 正确
        // code == 200 正确
        whiteCodes.add(0);
        whiteCodes.add(200);
    }

    @Override
    public String data() {
        return getResponseData(jsonObject);
    }

    @Override
    public int code() {
        if (jsonObject != null) {
            // A missing or non-numeric code falls back to the data-error code, the same value
            // returned for a null object.
            return jsonObject.optInt("code", NetErrorCode.DATA_ERROR.getCode());
        }
        return NetErrorCode.DATA_ERROR.getCode();
    }

    @Override
    public String msg() {
        return jsonObjectOptString(jsonObject, "msg", "message");
    }

    @Override
    public boolean isSuccess() {
        // A boolean false also matches, because optString renders it as the text false; any other
        // success value leaves the decision to the code list.
        if (jsonObject != null && jsonObject.has("success")) {
            // success 为 false 时无论 code 为何都视为失败
            if ("false".equals(jsonObject.optString("success"))) {
                return false;
            }
        }
        return whiteCodes.contains(code());
    }

    public static String getResponseData(JSONObject jsonObject) {
        return jsonObjectOptString(jsonObject, "data", "content");
    }

    /**
     * Appends accepted codes and returns this for chaining. For example, new
     * ImplResult(json).addWhiteCode(1) accepts 0, 200 and 1.
     */
    public ImplResult addWhiteCode(Integer... whiteCode) {
        whiteCodes.addAll(Arrays.asList(whiteCode));
        return this;
    }

    /**
     * Returns the first listed key that exists, as text. So msg prefers msg over message, and data
     * prefers data over content. A nested object under the key comes back as its JSON text, and
     * null is returned when none of the keys exist.
     */
    private static String jsonObjectOptString(JSONObject jsonObject, String... name) {
        if (jsonObject == null) {
            return null;
        }

        for (String s : name) {
            if (jsonObject.has(s)) {
                return jsonObject.optString(s);
            }
        }
        return null;
    }
}
