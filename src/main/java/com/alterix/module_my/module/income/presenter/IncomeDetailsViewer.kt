/*
 * View contract that receives the built list of date-range tabs from the income details presenter.
 */
package com.alterix.module_my.module.income.presenter

import com.alterix.module_my.module.income.bean.DayMonthTabVo
import tellebex.base.framework.mvp.Viewer

interface IncomeDetailsViewer : Viewer {
    fun updateTabs(dayMonthTabVos: List<DayMonthTabVo?>?)
}
