/*
 * Holds four rebate figures as strings, so any arithmetic needs parsing them first.
 */
package com.alterix.module_my.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class RebateBean(
    val preRebate: String,
    val todayRebate: String,
    val totalRebate: String,
    val yesterdayRebate: String
) : Serializable
