/*
 * Groups a serializable product list with its count and lastSpuId.
 */
package com.alterix.module_product.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class ProductBean(
    val spusList: List<ProductCenterBean>,
    val count: Int,
    val lastSpuId: String
) : Serializable
