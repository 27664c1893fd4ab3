/*
 * Loads the product list for a class id and hands it to the viewer. The request is given a
 * RefreshResponseApply built from the refresh layout, refresh status and status view before it
 * executes.
 */
package com.alterix.module_product.presenter

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.tellebex.common_module.base.BaseViewPresenter
import com.tellebex.common_module.ui.refresh.RefreshResponseApply
import com.tellebex.common_module.ui.refresh.RefreshStatus
import com.tellebex.common_module.ui.status_view.StatusViewHelper
import com.alterix.module_product.bean.ProductBean
import com.alterix.module_product.http.Http

import tellebex.common.api_client_lib.callback.PojoResponse

class ProductCenterPresenter(viewer: ProductCenterViewer) :
    BaseViewPresenter<ProductCenterViewer>(viewer) {

    fun getGoodsList(
        spClassId: String?,
        refreshLayout: SmartRefreshLayout?,
        refreshStatus: RefreshStatus,
        statusView: StatusViewHelper?
    ) {
        Http.requestGoodsList(spClassId).apply {
            setResponseApply(RefreshResponseApply(
                refreshLayout, refreshStatus, statusView
            ))
        }.execute(object : PojoResponse<ProductBean>() {
            override fun onResponsePojo(code: Int, bean: ProductBean?) {
                // Skipped when the viewer is null; refreshStatus is passed on unchanged with the
                // bean, which may be null.
                viewer?.apply {
                    setProductList(bean, refreshStatus)
                }
            }

        })
    }

    override fun willDestroy() {
    }
}
