/*
 * One merchant row: short name, level count and rebate, shown by IncomeDetailItemAdapter.
 */
package com.alterix.module_my.module.income.bean

import androidx.annotation.Keep

@Keep
data class IncomeItemBean(
    val itemName: String,//商户简称
    val itemNum: Int,//一级/二级数量
    val itemRebate: String,//返利（花言币）
) {

}
