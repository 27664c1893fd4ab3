/*
 * Fetches income figures for one date tab. requestIncomeInfo sends the tab's dateType, startTime
 * and endTime to Http.getDayIncomeInfo, and the response callback passes the IncomeBean, which may
 * be null, straight to the viewer's updateIncomeInfo.
 */
package com.alterix.module_my.module.income.fragments.presenter

import com.tellebex.common_module.base.BaseViewPresenter
import com.alterix.module_my.http.Http
import com.alterix.module_my.module.income.bean.DayMonthTabVo
import com.alterix.module_my.module.income.bean.IncomeBean
import tellebex.common.api_client_lib.callback.context.PojoContextResponse

class DayIncomeDetailPresenter(viewer: DayIncomeDetailViewer) :
    BaseViewPresenter<DayIncomeDetailViewer?>(viewer) {
    override fun willDestroy() {}
    fun requestIncomeInfo(dayMonthTabVo: DayMonthTabVo, showLoading: Boolean) {
        Http.getDayIncomeInfo(dayMonthTabVo.dateType, dayMonthTabVo.startTime, dayMonthTabVo.endTime)
            .execute(object : PojoContextResponse<IncomeBean>(
                activity, showLoading
            ) {
                override fun onResponsePojo(code: Int, incomeBean: IncomeBean?) {
                    // The viewer is nullable, so the update is skipped when no viewer is attached.
                    viewer?.updateIncomeInfo(incomeBean)
                }
            })
    }
}
