/*
 * Serializable holder of a single coupon count, kept intact by @Keep.
 */
package com.alterix.module_square.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class Coupon(
    val count: Int
): Serializable
