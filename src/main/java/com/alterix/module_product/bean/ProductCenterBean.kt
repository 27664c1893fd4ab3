/*
 * Holds one product's details and its list of Sku variants, all Serializable so the whole object
 * can be passed as one value.
 */
package com.alterix.module_product.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class ProductCenterBean(
    val barcode: String,
    val categoryId: String,
    val detailText: String,
    val images: List<String>,
    val name: String,
    val point: Int,
    val price: String,
    val skus: List<Sku>,
    val spuId: String,
    val stock: Int,
    val support7DaysReturnGoods: Boolean,
    val totalRebate: Int,
    val firstRebate: Int,
    val unit: String,
    val vipPrice: String

) : Serializable
