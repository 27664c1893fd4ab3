/*
 * Declares the callback the order-detail presenter uses to hand built rows and the detail to the
 * screen.
 */
package com.alterix.module_product.module.order_detail.presenter

import com.alterix.module_product.bean.OrderDetail
import tellebex.base.framework.mvp.Viewer
import tellebex.common.simplify.adapter.multi.IMultiData

interface OrderDetailViewer : Viewer {
    fun updateOrderDetail(collection: List<IMultiData<*>>?, detail: OrderDetail)
}
