/*
 * Describes one detail entry; all fields are non-null, with time and reason kept as strings.
 */
package com.alterix.module_my.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class CaptialDetailItemBean(
    val id: String,
    val amount: Int,
    val createdAt: String,
    val rejectReason: String,
    val status: Int
) : Serializable
