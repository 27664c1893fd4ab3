/*
 * Groups card, coupon, merchant, wallet and user parts; each one is nullable, so callers must
 * null-check.
 */
package com.alterix.module_my.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class UserBean(
    val card: Card?,
    val coupon: Coupon?,
    val merchant: Merchant?,
    val wallet: Wallet?,
    val user: User?
) : Serializable
