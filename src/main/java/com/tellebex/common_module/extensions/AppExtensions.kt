package com.tellebex.common_module.extensions

import tellebex.common.util_lib.java.MathUtil
import java.util.Locale

/**
 * 单位分转单位元
 */
fun Int.toMoneyDiv100(): String {
    return this.toFloat().toMoneyDiv100()
}

/**
 * 单位分转单位元
 */
fun Float.toMoneyDiv100(): String {
    // Divides by 100 and keeps two decimals with a dot in any locale, e.g. 1999 gives "19.99" and 5
    // gives "0.05".
    return String.format(Locale.US, "%.2f", this / 100f)
}

/**
 * 单位分转单位元
 */
fun String.toMoneyDiv100(): String {
    // The string is parsed as a count in fen and formatted by the Float overload.
    return MathUtil.parseFloat(this).toMoneyDiv100()
}

/**
 * 去除传入的字符串开头的 ¥ 或 ￥ 符号
 */
fun String.noPriceUnit(): String {
    // Strips only one leading sign, either the fullwidth or the halfwidth yen form; any other text
    // is returned unchanged.
    return if (this.startsWith("\uFFE5") || this.startsWith("¥")) {
        this.substring(1)
    } else this
}
