/*
 * Fetches the address list and hands it to the AddressListViewer. The refresh layout and the
 * status helper are wrapped in a RefreshResponseApply, so the request result ends the refresh and
 * sets the status view without the activity doing it.
 */
package com.alterix.module_product.module.address.presenter

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.tellebex.common_module.base.BaseViewPresenter
import com.tellebex.common_module.ui.refresh.RefreshResponseApply
import com.tellebex.common_module.ui.refresh.RefreshStatus
import com.tellebex.common_module.ui.status_view.StatusViewHelper
import com.alterix.module_product.http.Http
import com.alterix.module_product.module.address.bean.AddressVo

import tellebex.common.api_client_lib.callback.PojoResponse

public class AddressListPresenter(viewer: AddressListViewer?) : BaseViewPresenter<AddressListViewer?>(viewer) {
    /**
     * The presenter holds nothing of its own to release.
     */
    public override fun willDestroy() {
    }

    /**
     * 请求网络数据
     */
    fun requestAddressList(smartRefreshLayout: SmartRefreshLayout, helper: StatusViewHelper?) {
        val callback = Http.getAddressList()
        // 请求结果交给刷新控件和状态视图处理
        callback.setResponseApply(RefreshResponseApply(smartRefreshLayout, RefreshStatus.REFRESH_DATA, helper))
        // The parsed list, which may be null, is forwarded to the viewer unchanged.
        callback.execute(object : PojoResponse<List<AddressVo?>?>("list") {
            public override fun onResponsePojo(requestId: Int, pojo: List<AddressVo?>?) {
                viewer?.updateAddressList(pojo)
            }
        })
    }
}
