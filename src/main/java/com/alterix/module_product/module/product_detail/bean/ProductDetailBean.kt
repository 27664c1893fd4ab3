/*
 * Holds one product's details for Java serialization; every field is read-only except isVip, which
 * defaults to false, and only images and skus may be null.
 */
package com.alterix.module_product.module.product_detail.bean

import androidx.annotation.Keep

import com.alterix.module_product.bean.Sku

import java.io.Serializable

@Keep
data class ProductDetailBean(
    val barcode: String,
    val categoryId: String,
    val detailText: String,
    val images: List<String>?,
    val name: String,
    val point: Int,
    val price: String,
    val skus: List<Sku>?,
    val spuId: String,
    val stock: Int,
    val support7DaysReturnGoods: Boolean,
    val totalRebate: String,
    val firstRebate: String,
    val unit: String,
    val vipPrice: String,
    //是否vip
    var isVip: Boolean = false
) : Serializable
