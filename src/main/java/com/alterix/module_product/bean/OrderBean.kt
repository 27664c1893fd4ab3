package com.alterix.module_product.bean

import androidx.annotation.Keep
import java.io.Serializable

/**
 * @Description:    订单参数
 */
@Keep
data class OrderBean(
    var orders: ArrayList<OrderDetail?>?,
    val lastOrderId: String
) : Serializable
