package com.alterix.module_product.bean

import androidx.annotation.Keep
import java.io.Serializable

/**
 * @Description:    商品 bean
 */
@Keep
data class Goods(
    val bannerImages: MutableList<String>?,
    val count: Int,
    val point: Int,
    var price: String,
    val skuId: String,
    val skuName: String,
    val spuId: String,
    val spuName: String,
    val vipPrice: String
) : Serializable
