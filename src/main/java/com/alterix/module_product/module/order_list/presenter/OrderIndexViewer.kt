/*
 * Lets both order list presenters hand the filtered OrderBean and its RefreshStatus to the view.
 */
package com.alterix.module_product.module.order_list.presenter

import com.tellebex.common_module.ui.refresh.RefreshStatus
import com.alterix.module_product.bean.OrderBean
import tellebex.base.framework.mvp.Viewer

interface OrderIndexViewer : Viewer {
  fun setOrderList(orderBean: OrderBean?, status: RefreshStatus?)
}
