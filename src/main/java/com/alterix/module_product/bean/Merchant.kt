package com.alterix.module_product.bean

import androidx.annotation.Keep
import java.io.Serializable

/**
 * @Description:    商户
 */

@Keep
data class Merchant(
    val isVerifier: Boolean // 是否为核销员
) : Serializable
