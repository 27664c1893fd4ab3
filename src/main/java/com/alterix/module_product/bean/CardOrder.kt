/*
 * Serializable card order linking cardId and CardInfo, with amount defaulting to null and status
 * to 0.
 */
package com.alterix.module_product.bean

import androidx.annotation.Keep

import java.io.Serializable

@Keep
data class CardOrder(

    var amount: String? = null,
    val cardId: String?,
    val cardInfo: CardInfo?,
    var createTime: String?,
    var itemId: String?,
    var orderId: String?,
    var summary: String?,
    var status: Int? = 0,

    ): Serializable
