/*
 * Serializable wrapper for an integer balance, kept intact under code shrinking.
 */
package com.alterix.module_square.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class Wallet(
    val balance: Int
): Serializable
