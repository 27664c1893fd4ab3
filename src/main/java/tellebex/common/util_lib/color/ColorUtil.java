/*
 * Parses color strings into ARGB ints, falling back to a default color instead of throwing.
 */
package tellebex.common.util_lib.color;

import android.graphics.Color;

import tellebex.common.util_lib.java.TextUtil;

public class ColorUtil {

    /**
     * 解析颜色
     *
     * @param color 颜色字符串
     * @return 解析颜色，失败返回默认值
     */
    public static int parseColor(String color) {
        return parseColor(color, Color.BLACK);
    }

    /**
     * 解析颜色
     *
     * @param color        颜色字符串
     * @param defaultColor 解析失败颜色
     * @return 颜色值
     */
    public static int parseColor(String color, int defaultColor) {
        if (TextUtil.isEmpty(color)) {
            return defaultColor;
        }
        String format = color;
        // A missing leading '#' is added, so "ff0000" is parsed as "#ff0000"; a string that
        // Color.parseColor rejects is logged and returns defaultColor.
        if (!color.startsWith("#")) {
            format = "#" + color;
        }
        try {
            return Color.parseColor(format);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultColor;
    }

}
