/*
 * Two character checks: counting one character in a string, and testing whether a string holds
 * only ASCII digits.
 */
package com.tellebex.common_module.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {
    /**
     * The * lets the empty string match, so isNumeric("") is true.
     */
    private static final Pattern NUM_PATTERN = Pattern.compile("[0-9]*");

    /**
     * 测试某个字符串中包含的特定字符数量.
     *
     * @param test
     * @param each
     * @return
     */
    public static int containsCharCount(String test, char each) {
        if (test == null) {
            return 0;
        }

        int count = 0;
        char[] cs = test.toCharArray();
        for (char ca : cs) {
            if (ca == each) {
                count++;
            }
        }

        // E.g. "a%2Fb%3A" with '%' gives 2; null gives 0.
        return count;
    }

    public static boolean isNumeric(String str) {
        Matcher isNum = NUM_PATTERN.matcher(str);
        if (!isNum.matches()) {
            return false;
        }
        return true;
    }
}
