/*
 * Holds a user's wallet amounts, the balance and the rebate money, both as integers.
 */
package com.alterix.module_product.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class Wallet(

    val balance: Int,
    val rebateMoney: Int

) : Serializable
