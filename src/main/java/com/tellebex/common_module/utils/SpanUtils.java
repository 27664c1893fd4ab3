/*
 * Builds text in which one range has an absolute font size.
 */
package com.tellebex.common_module.utils;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;

/**
 * spannable辅助类
 */
public class SpanUtils {

    public static Spannable spanFontSize(String text, int start, int end, int fontSize) {
        Spannable spannable = new SpannableString(text);
        // True makes the size dip; e.g. start 1 and end 3 on "¥12.5" resize only "12".
        spannable.setSpan(new AbsoluteSizeSpan(fontSize, true), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannable;
    }
}
