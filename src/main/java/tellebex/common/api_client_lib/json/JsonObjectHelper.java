/*
 * Wraps a JSONObject and reads fields with defaults instead of exceptions. A null object, from the
 * no-argument constructor or an unparseable string, marks the helper empty, while an empty string
 * gives an empty but usable object. The opt methods treat a missing key, an empty value and the
 * text "null" alike and return their default; optString returns "" for these.
 */
package tellebex.common.api_client_lib.json;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonObjectHelper {

    private JSONObject jsonObject;

    public JsonObjectHelper(JSONObject jsonObject) {
        this.jsonObject = jsonObject;
    }

    public JsonObjectHelper(String data) {
        makeJSONObject(data);
    }

    private void makeJSONObject(String data) {
        try {
            // Null or empty data yields an empty object rather than null, so isEmpty stays false;
            // only a parse error leaves jsonObject null.
            if (TextUtils.isEmpty(data)) {
                jsonObject = new JSONObject();
            } else {
                jsonObject = new JSONObject(data);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public JsonObjectHelper() {

    }

    /**
     * 判断数据是否无效
     */
    public boolean isEmpty() {
        return jsonObject == null;
    }

    /**
     * 将值转化成JSONObject
     */
    public JsonObjectHelper toObj(String key) {
        // An empty helper comes back when the key is missing or its value is not an object, so
        // chained reads like toObj("a").optInt("b", 0) return the default instead of failing.
        if (isEmpty() || TextUtils.isEmpty(key) || !jsonObject.has(key)) {
            return new JsonObjectHelper();
        } else {
            JsonObjectHelper helper = null;
            try {
                helper = new JsonObjectHelper(jsonObject.getJSONObject(key));
            } catch (JSONException e) {
                e.printStackTrace();
                helper = new JsonObjectHelper();
            }
            return helper;
        }
    }

    private boolean isNull(String key) {
        String value = jsonObject.optString(key);
        // JSON null is read back as the text "null", and a string "NULL" matches too, so both
        // count as absent.
        return "null".equalsIgnoreCase(value) || TextUtils.isEmpty(value);
    }

    public String optString(String key) {
        if (isEmpty() || TextUtils.isEmpty(key)) {
            return null;
        } else {
            return isNull(key) ? "" : jsonObject.optString(key);
        }
    }

    public int optInt(String key, int defaultValue) {
        // org.json coerces numeric strings, so {"n":"12"} gives 12, while {"n":"x"} gives
        // defaultValue.
        return (isEmpty() || TextUtils.isEmpty(key) || isNull(key)) ? defaultValue : jsonObject.optInt(key, defaultValue);
    }

    public boolean optBoolean(String key, boolean defaultValue) {
        if (isEmpty() || TextUtils.isEmpty(key)) {
            // Returns the caller's default, like the other opt methods, when there is no object
            // or the key is empty.
            return defaultValue;
        } else {
            return isNull(key) ? defaultValue : jsonObject.optBoolean(key, defaultValue);
        }
    }

    public double optDouble(String key, double defaultValue) {
        return (isEmpty() || TextUtils.isEmpty(key) || isNull(key)) ? defaultValue : jsonObject.optDouble(key, defaultValue);
    }

    public long optLong(String key, long defaultValue) {
        return (isEmpty() || TextUtils.isEmpty(key) || isNull(key)) ? defaultValue : jsonObject.optLong(key, defaultValue);
    }
}
