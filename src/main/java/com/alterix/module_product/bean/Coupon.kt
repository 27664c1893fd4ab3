/*
 * Serializable coupon count, kept intact by @Keep during code shrinking.
 */
package com.alterix.module_product.bean

import androidx.annotation.Keep

import java.io.Serializable

@Keep
data class Coupon(
    val count: Int,
): Serializable
