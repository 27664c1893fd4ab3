/*
 * Holds balance and rebateMoney as non-null Ints in a serializable class kept by @Keep.
 */
package com.alterix.module_my.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class Wallet(
    val balance: Int,
    val rebateMoney: Int
) : Serializable
