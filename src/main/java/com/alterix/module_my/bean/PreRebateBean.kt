/*
 * Holds four rebate figures as strings, so any arithmetic needs parsing them first.
 */
package com.alterix.module_my.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class PreRebateBean(
    val currMonthRebate: String,
    val lastMonthRebate: String,
    val todayRebate: String,
    val yesterdayRebate: String
) : Serializable
