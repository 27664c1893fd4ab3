/*
 * Wraps Gson for writing objects as JSON and reading JSON into objects by class, TypeToken or
 * Type, each with an optional date pattern. A new Gson is built on every call. A null object
 * serializes to an empty string, and empty input or any parse exception makes the readers return
 * null. The shorter overloads forward to the pattern-taking ones with a null pattern.
 */
package tellebex.common.api_client_lib.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * Gson 工具
 */
public class GsonUtils {

    /**
     * 使用Gson将对象转成json
     */
    public static String toJson(Object obj) {
        // A null pattern means plain Gson here, unlike the readers, which substitute their default
        // pattern.
        return toJson(obj, null);
    }

    /**
     * 使用Gson将对象转成json
     *
     * @param format 时间格式
     */
    public static String toJson(Object obj, String format) {
        // Gives an empty string for null instead of the text null that Gson itself would write.
        if (obj == null) {
            return "";
        } else {
            String gsonString = "";
            // A null or empty pattern leaves dates in Gson's default form, so output need not
            // match what the readers expect by default.
            if (TextUtils.isEmpty(format)) {
                gsonString = new Gson().toJson(obj);
            } else {
                GsonBuilder gsonb = new GsonBuilder();
                gsonb.setDateFormat(format);
                Gson gson = gsonb.create();
                gsonString = gson.toJson(obj);
            }
            return gsonString;
        }
    }


    /**
     * @param format 时间格式, 默认"yyyy-MM-dd HH:mm:ss"
     */
    public static <T> T fromJson(String json, TypeToken<T> token, String format) {
        // Null or empty text returns null without building a Gson.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        GsonBuilder gsonb = new GsonBuilder();
        // A null or empty pattern falls back to yyyy-MM-dd HH:mm:ss, so dates written in another
        // form fail to parse.
        gsonb.setDateFormat(TextUtils.isEmpty(format) ? "yyyy-MM-dd HH:mm:ss" : format);
        Gson gson = gsonb.create();
        // The exception is only printed, so a null result can mean malformed input as well as an
        // empty string or the JSON literal null.
        try {
            return gson.fromJson(json, token.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 将JSON字符串转换为相应对象
     *
     * @param format 时间格式, 默认"yyyy-MM-dd HH:mm:ss"
     */
    public static <T> T fromJson(String json, Class<T> tClass, String format) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        GsonBuilder gsonb = new GsonBuilder();
        gsonb.setDateFormat(TextUtils.isEmpty(format) ? "yyyy-MM-dd HH:mm:ss" : format);
        Gson gson = gsonb.create();
        try {
            return gson.fromJson(json, tClass);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * @param format 时间格式, 默认"yyyy-MM-dd HH:mm:ss"
     */
    public static <T> T fromJson(String json, Type token, String format) {
        // T is not checked against the Type, so the cast to the caller's type is unchecked and a
        // mismatch fails only later, where the result is used.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        GsonBuilder gsonb = new GsonBuilder();
        gsonb.setDateFormat(TextUtils.isEmpty(format) ? "yyyy-MM-dd HH:mm:ss" : format);
        Gson gson = gsonb.create();
        try {
            return gson.fromJson(json, token);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 将JSON字符串转换为相应对象
     *
     * @param json   JSON
     * @param tClass 相应Class
     */
    public static <T> T fromJson(String json, Class<T> tClass) {
        // Forwards a null pattern, so the default date pattern applies.
        return fromJson(json, tClass, null);
    }

    public static <T> T fromJson(String json, Type token) {
        return fromJson(json, token, null);
    }


    public static <T> T fromJson(String json, TypeToken<T> token) {
        return fromJson(json, token, null);
    }

}
