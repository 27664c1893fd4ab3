/*
 * Converts org.json objects and arrays, as well as plain lists, into Gson's JsonObject and
 * JsonArray. Nested objects and arrays are walked recursively, while numbers, booleans and
 * characters are copied as primitives. In the org.json versions any other non-null value becomes
 * its string form. A null input yields an empty container, and null entries are left out rather
 * than kept as JsonNull.
 */
package tellebex.common.api_client_lib.utils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 数据转换
 */
public class ObjectUtils {

    /**
     * JSONObject 转 JsonObject
     */
    public static JsonObject toJsonObject(JSONObject json) {
        // A fresh container is created before the null check, so callers always get a non-null
        // result.
        JsonObject jsonObject = new JsonObject();
        if (json == null) {
            return jsonObject;
        }
        // Null values (opt returns null or JSONObject.NULL) are dropped, so a JSON null becomes a
        // missing key rather than a JsonNull.
        Iterator<String> it = json.keys();
        while (it.hasNext()) {
            String key = it.next();
            // opt never throws for a key taken from keys(), so each entry is read without
            // exception handling.
            Object value = json.opt(key);
            if (value instanceof JSONArray) {
                jsonObject.add(key, toJsonArray((JSONArray) value));
            } else if (value instanceof JSONObject) {
                jsonObject.add(key, toJsonObject((JSONObject) value));
            } else if (value instanceof JsonElement) {
                jsonObject.add(key, (JsonElement) value);
            } else if (value instanceof Number) {
                jsonObject.addProperty(key, (Number) value);
            } else if (value instanceof Boolean) {
                jsonObject.addProperty(key, (Boolean) value);
            } else if (value instanceof Character) {
                jsonObject.addProperty(key, (Character) value);
            } else if (value != null && value != JSONObject.NULL) {
                // Any other type is stored as its string form, for example an enum.
                jsonObject.addProperty(key, String.valueOf(value));
            }
        }
        return jsonObject;
    }


    /**
     * JSONArray 转 JsonArray
     */
    public static JsonArray toJsonArray(JSONArray json) {
        JsonArray jsonArray = new JsonArray();
        if (json == null) {
            return jsonArray;
        }
        // Walks by index, so the Gson array keeps the source order.
        for (int i = 0; i < json.length(); i++) {
            Object value = json.opt(i);
            if (value instanceof JSONArray) {
                jsonArray.add(toJsonArray((JSONArray) value));
            } else if (value instanceof JSONObject) {
                jsonArray.add(toJsonObject((JSONObject) value));
            } else if (value instanceof JsonElement) {
                jsonArray.add((JsonElement) value);
            } else if (value instanceof Number) {
                jsonArray.add((Number) value);
            } else if (value instanceof Boolean) {
                jsonArray.add((Boolean) value);
            } else if (value instanceof Character) {
                jsonArray.add((Character) value);
            } else if (value != null && value != JSONObject.NULL) {
                jsonArray.add(String.valueOf(value));
            }
        }
        return jsonArray;
    }


    /**
     * List 转 JsonArray
     */
    public static JsonArray toJsonArray(List<?> list) {
        JsonArray jsonArray = new JsonArray();
        if (list != null) {
            // Elements of types not matched below, such as a Map, a custom object or null, are
            // dropped without trace, unlike the JSONArray version, which keeps other types as
            // strings.
            for (Object value : list) {
                if (value instanceof Number) {
                    jsonArray.add((Number) value);
                } else if (value instanceof Character) {
                    jsonArray.add((Character) value);
                } else if (value instanceof Boolean) {
                    jsonArray.add((Boolean) value);
                } else if (value instanceof CharSequence) {
                    // Any CharSequence, such as a StringBuilder, is stored through toString as a
                    // JSON string.
                    jsonArray.add(value.toString());
                } else if (value instanceof JsonElement) {
                    jsonArray.add((JsonElement) value);
                }else if(value instanceof JSONArray){
                    jsonArray.add(toJsonArray((JSONArray)value));
                }else if(value instanceof JSONObject){
                    jsonArray.add(toJsonObject((JSONObject)value));
                }
            }
        }
        return jsonArray;
    }
}
