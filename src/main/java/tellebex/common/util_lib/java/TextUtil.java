/*
 * Treats blank text and the literal words "null" and "undefined" as empty, and substitutes a
 * fallback for them.
 */
package tellebex.common.util_lib.java;

import android.text.TextUtils;

public class TextUtil {

    public static boolean isEmpty(CharSequence text) {
        // The literal comparisons match only String instances and untrimmed text, so " null" is
        // not empty.
        return TextUtils.isEmpty(text) || text.toString().trim().length() == 0 || "null".equals(text) || "undefined".equals(text);
    }

    public static CharSequence ifNullDefault(CharSequence text, CharSequence defaultText) {
        return isEmpty(text) ? defaultText : text;
    }
}
