/*
 * Serializable bundle of nullable account sections; only hotGoods is var, so it can be replaced
 * later.
 */
package com.alterix.module_square.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class UserBean(
    val card: Card?,
    val coupon: Coupon?,
    val merchant: Merchant?,
    val user: User?,
    val wallet: Wallet?,
    var hotGoods: Goods?
): Serializable
