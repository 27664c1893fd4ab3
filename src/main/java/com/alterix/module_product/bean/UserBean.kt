/*
 * Groups a user's profile, card, coupon, merchant and wallet data, where each part may be null.
 */
package com.alterix.module_product.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class UserBean(
    val user: UserInfo?,
    val card: Card?,
    val coupon: Coupon?,
    val merchant: Merchant?,
    val wallet: Wallet?

) : Serializable
