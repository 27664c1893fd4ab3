/*
 * Serializable logistics entry that holds a description, a scan date and a remark as plain
 * strings.
 */
package com.alterix.module_product.module.logistics.bean

import androidx.annotation.Keep

import java.io.Serializable

@Keep
data class LogisticsCell(
        val desc: String,
        val scanDate: String,
        val remark: String
) : Serializable
