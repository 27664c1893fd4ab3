/*
 * Product shown in the recommended goods slot. The user cell divides the integer prices and
 * rebates by 100 for display and shows images[0] as the picture.
 */
package com.alterix.module_square.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class Goods(
    val barcode: String,
    val categoryId: String,
    val detailText: String,
    val images: List<String>,
    val name: String,
    val point: Int,
    val price: Int,
    val spuId: String,
    val stock: Int,
    val support7DaysReturnGoods: Boolean,
    val totalRebate: Int,
    val firstRebate: Int,
    val unit: String,
    val vipPrice: Int,
): Serializable
