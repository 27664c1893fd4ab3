/*
 * Loads the capital detail list for a pull-to-refresh screen. The parsed response goes back to the
 * viewer together with the same refresh status that started the request.
 */
package com.alterix.module_my.module.withdraw.presenter

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.tellebex.common_module.base.BaseViewPresenter
import com.tellebex.common_module.ui.refresh.RefreshResponseApply
import com.tellebex.common_module.ui.refresh.RefreshStatus
import com.tellebex.common_module.ui.status_view.StatusViewHelper
import com.alterix.module_my.bean.CaptialDetailBean
import com.alterix.module_my.http.Http

import tellebex.common.api_client_lib.callback.context.PojoContextResponse

class CapitalDetailPresenter (viewer: CapitalDetailViewer): BaseViewPresenter<CapitalDetailViewer>(viewer) {

    fun requestCapitalList(layout: SmartRefreshLayout?, status: RefreshStatus?, helper: StatusViewHelper?){
        val capitalList = Http.getCapitalList()
        // The apply object is attached before execute, so this request carries the caller's
        // layout, status and status helper. Any of the three may be null.
        capitalList.setResponseApply(RefreshResponseApply(layout, status, helper))
        capitalList.execute(object : PojoContextResponse<CaptialDetailBean>(activity,false){
                override fun onResponsePojo(
                    code: Int,
                    bean: CaptialDetailBean?
                ) {
                    // The status is forwarded unchanged, so the viewer can tell which kind of
                    // refresh this result answers.
                    viewer?.setCapitalDetailInfo(bean,status)
                }

            })
    }

    override fun willDestroy() {
    }
}
