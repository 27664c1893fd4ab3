/*
 * Holds one income result split into first, second and total levels, each with a card list and an
 * order list of IncomeItemBean rows, their string totals and a rebate.
 */
package com.alterix.module_my.module.income.bean

import androidx.annotation.Keep

@Keep
data class IncomeBean(
    val firstCardList: List<IncomeItemBean>,//通过邀请码成为第一级激活的商户列表
    val firstCardTotal: String,//第一级商户月卡总数
    val firstOrderList: List<IncomeItemBean>,//通过二维码成为第一级的商户列表
    val firstOrderTotal: String,//第一级商户车主订单总数
    val firstRebate: String,//第一级返利
    val secondCardList: List<IncomeItemBean>,//通过邀请码成为第二级的商户列表
    val secondCardTotal: String,//第二级商户币（花言币）月卡总数
    val secondOrderList: List<IncomeItemBean>,//通过二维码成为第二级的商户列表
    val secondOrderTotal: String,//第二级商户车主订单总数
    val secondRebate: String,//第二级总返利（花言币）
    val totalCardList: List<IncomeItemBean>,//第三层商户月卡币
    val totalCardTotal: String,//第三层总数月卡币
    val totalOrderList: List<IncomeItemBean>,//第三层车主订单币
    val totalOrderTotal: String,//第三层总数订单币
    val totalRebate: String,//第三层总返利
) {

}
