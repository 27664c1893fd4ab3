package com.alterix.module_product.bean

import androidx.annotation.Keep
import java.io.Serializable

/**
 * @Description:    修改记录
 */
@Keep
data class ModificationLogsItem(
    val status: String?,
    val time: String?
) : Serializable
