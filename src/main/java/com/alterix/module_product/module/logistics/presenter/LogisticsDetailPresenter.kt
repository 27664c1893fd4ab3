/*
 * Fetches the express delivery details for an order and passes the decoded list of LogisticsCell
 * entries to the viewer's updateLogistics. willDestroy has nothing to release.
 */
package com.alterix.module_product.module.logistics.presenter

import com.tellebex.common_module.base.BaseViewPresenter
import com.alterix.module_product.http.Http
import com.alterix.module_product.module.logistics.bean.LogisticsCell

import tellebex.common.api_client_lib.callback.context.PojoContextResponse

class LogisticsDetailPresenter(viewer: LogisticsDetailViewer) :
        BaseViewPresenter<LogisticsDetailViewer>(viewer) {

    override fun willDestroy() {

    }

    fun requestLogistics(orderId: String?) {
        Http.requestExpressDetail(orderId).execute(object : PojoContextResponse<MutableList<LogisticsCell>>(activity, false) {
            override fun onResponsePojo(code: Int, pojo: MutableList<LogisticsCell>?) {
                // A null pojo is passed on unchanged, and the safe call skips the update when
                // viewer is null.
                viewer?.updateLogistics(pojo)
            }
        })
    }
}
