/*
 * Contract the product-center view implements to receive a loaded product list and its refresh
 * status.
 */
package com.alterix.module_product.presenter

import com.tellebex.common_module.ui.refresh.RefreshStatus
import com.alterix.module_product.bean.ProductBean

import tellebex.base.framework.mvp.Viewer

interface ProductCenterViewer : Viewer {

    fun setProductList(
        bean: ProductBean?,
        refreshStatus: RefreshStatus?
    )

}
