/*
 * Models a serializable order and picks the price to pay from it: a card order's amount comes
 * first, then the goods total, otherwise zero.
 */
package com.alterix.module_product.bean

import androidx.annotation.Keep
import com.tellebex.common_module.extensions.toMoneyDiv100
import com.alterix.module_product.module.address.bean.AddressVo
import java.io.Serializable

@Keep
data class OrderDetail(
    var address: AddressVo?,

    val cardOrder: CardOrder?,

    val createTime: String?,
    val goodsList: List<Goods>?,
    val goodsTotalAmount: String?,
    val isCommented : Boolean,
    val isVip: Boolean,
    val orderId: String,




    val orderType: String,
    val paidTime: String?,
    val payable: Int,
    val point: Int,
    val refundRejectReason: String,
    val refundStatus: String,
    val remark: String?,
    val shopId: String,
    val status: String,
    val userId: String,

    var isCardProduct:Boolean = false,
    val logisticsPackages: List<LogisticsPackages>?,
    val modificationLogs: List<ModificationLogsItem>?
) : Serializable

fun OrderDetail.getPayPrice(): String? {
    //有卡订单时使用 cardOrder 的金额
    if (cardOrder != null && (cardOrder?.orderId?.length ?: 0) > 0) {
        // A card order counts only when its orderId is non-empty, and a null amount then returns
        // null instead of falling through to the goods total.
        return cardOrder?.amount?.toMoneyDiv100()
    }
    if (goodsList != null && goodsList.isNotEmpty()) {
        return goodsTotalAmount?.toMoneyDiv100()
    }
    // Reached when no card order applies and goodsList is null or empty, even if goodsTotalAmount
    // is set.
    return "0"
}
