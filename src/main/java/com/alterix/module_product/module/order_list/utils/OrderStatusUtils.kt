/*
 * Maps an order's refundStatus and status to the label shown in the list, colouring two of the
 * labels with a span.
 */
package com.alterix.module_product.module.order_list.utils

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import tellebex.common.util_lib.color.ColorUtil

object OrderStatusUtils {
    fun getOrderStatus(refundStatus: String?, status: String?): CharSequence {
        var text: CharSequence = ""
        if (refundStatus == "0" || refundStatus == "3") {
            // Only refund states "0" and "3" look at status; a "closed" order, or any status not
            // listed, keeps the empty text.
            when (status) {
                "closed" -> {
                }
                "completed" -> text = "已完成"
                "notPay" -> text = "待付款".getColorText(ColorUtil.parseColor("#FFEC0000"))
                "paid" -> text = "待发货"
                "delivered" -> text = "已发货"
                "received" -> text = "已收货"
                "cancel" -> text = "已取消".getColorText(ColorUtil.parseColor("#FF999999"))
            }
        } else if (refundStatus == "1") {
            text = "退款中"
        } else if (refundStatus == "2") {
            text = "退款成功"
        }
        // Any other refundStatus, including null, also returns empty text.
        return text
    }

    /**
     * The span covers the whole string, from 0 to its length.
     */
    private fun String.getColorText(color: Int): CharSequence { // 待付款为红色 已取消为深灰色
        val style = SpannableString(this)
        style.setSpan(ForegroundColorSpan(color), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return style
    }
}
