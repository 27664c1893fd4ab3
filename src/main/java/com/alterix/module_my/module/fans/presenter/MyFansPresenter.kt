/*
 * Fetches one page of fans and passes it to a MyFansViewer. requestUserFans attaches a
 * RefreshResponseApply to the getFans call before executing it, then forwards the parsed FansVo
 * with the caller's refreshStatus so the viewer can replace or append.
 */
package com.alterix.module_my.module.fans.presenter

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.tellebex.common_module.base.BaseViewPresenter
import com.tellebex.common_module.ui.refresh.RefreshResponseApply
import com.tellebex.common_module.ui.refresh.RefreshStatus
import com.tellebex.common_module.ui.status_view.StatusViewHelper
import com.alterix.module_my.http.Http
import com.alterix.module_my.module.fans.bean.FansVo
import tellebex.common.api_client_lib.callback.context.PojoContextResponse

class MyFansPresenter(viewer: MyFansViewer) : BaseViewPresenter<MyFansViewer?>(viewer) {

    /**
     * 请求我的粉丝数据
     */
    fun requestUserFans(page: Int, layout: SmartRefreshLayout?, refreshStatus: RefreshStatus, statusViewHelper: StatusViewHelper?) {
        val callback = Http.getFans(page, "")
        callback.setResponseApply(RefreshResponseApply(layout, refreshStatus, statusViewHelper))
        callback.execute(object : PojoContextResponse<FansVo?>(activity, false) {

            override fun onResponsePojo(code: Int, vo: FansVo?) {
                // If the viewer is already null, the page is dropped without any other effect.
                viewer?.setUserFans(vo, refreshStatus)
            }
        })
    }

    override fun willDestroy() {
    }
}
