/*
 * Holds one sellable variant of a product, with its own price, stock and points as integers.
 */
package com.alterix.module_product.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class Sku(
    val originalPrice: Int,
    val point: Int,
    val price: Int,
    val skuId: String,  //售卖id
    val stock: Int,
    val totalRebate: Int,
    val vipPrice: Int,

) : Serializable
