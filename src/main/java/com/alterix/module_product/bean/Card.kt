/*
 * Serializable card count, kept intact by @Keep during code shrinking.
 */
package com.alterix.module_product.bean

import androidx.annotation.Keep

import java.io.Serializable

@Keep
data class Card(
    val count: Int,
): Serializable
