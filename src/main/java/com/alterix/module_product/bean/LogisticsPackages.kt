package com.alterix.module_product.bean

import androidx.annotation.Keep
import java.io.Serializable

/**
 * @Description:    物流包裹
 */
@Keep
data class LogisticsPackages(
    val expressNumber: String?,
    val logisticsCompany: String,
    val packageId: String,
    var logisticsStatus: String? = "无"
) : Serializable
