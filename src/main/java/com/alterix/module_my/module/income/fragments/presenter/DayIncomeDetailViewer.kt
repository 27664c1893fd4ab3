/*
 * Callback contract through which the day income presenter hands fetched IncomeBean data to its
 * view.
 */
package com.alterix.module_my.module.income.fragments.presenter

import com.alterix.module_my.module.income.bean.IncomeBean
import tellebex.base.framework.mvp.Viewer

interface DayIncomeDetailViewer : Viewer {
    fun updateIncomeInfo(incomeBean: IncomeBean?)
}
