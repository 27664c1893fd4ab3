/*
 * Parses numbers written as text that may end in percent or per-mille signs. Every public overload
 * goes through parseValue and narrows its double result, and blank or unparsable input returns the
 * caller's default.
 */
package tellebex.common.util_lib.java;

import android.text.TextUtils;

/** 数学计算工具类 */
public class MathUtil {

    /**
     * 字符串，后面可带百分号和千分号
     */
    private static double parseValue(String value, double defaultVal) {
        if(TextUtils.isEmpty(value)) {
            return defaultVal;
        }
        value = String.valueOf(value).trim();
        if(value.startsWith(".")) {
            value = "0" + value;
        }
        // This is the scale factor built from trailing signs: each % multiplies it by 0.01 and
        // each ‰ by 0.001, so "50%" leaves "50" and 0.01, giving 0.5.
        double result = 1;
        while(value.endsWith("%")) {
            result = 0.01 * result;
            value = value.substring(0, value.length() - 1);
        }
        // Per-mille signs are stripped only after any percent signs, so "5%‰" keeps "5%", fails to
        // parse and returns the default.
        while(value.endsWith("\u2030")) {
            result = 0.001 * result;
            value = value.substring(0, value.length() - 1);
        }
        try {
            result = Double.parseDouble(value) * result;
        } catch (Exception e) {
            e.printStackTrace();
            return defaultVal;
        }
        return result;
    }

    public static int parseInteger(String value) {
        return parseInteger(value, 0);
    }

    /**
     * 整数，后面可带百分号和千分号
     */
    public static int parseInteger(String value, int defaultVal) {
        // The cast truncates toward zero, so "150%" gives 1.
        return (int)parseValue(value, defaultVal);
    }

    public static float parseFloat(String value) {
        return parseFloat(value, 0);
    }

    /**
     * 小数，后面可带百分号和千分号
     */
    public static float parseFloat(String value, float defaultVal) {
        return (float)parseValue(value, defaultVal);
    }

    public static double parseDouble(String value) {
        return parseDouble(value, 0);
    }

    /**
     * 双精度小数，后面可带百分号和千分号
     */
    public static double parseDouble(String value, double defaultVal) {
        return parseValue(value, defaultVal);
    }
}
