/*
 * Loads orders with an empty status and the given refundStatus as the type argument, keeps only
 * non-card orders whose refundStatus is "1" or "2", and refills the bean's own list with them
 * before passing it to the viewer.
 */
package com.alterix.module_product.module.order_list.presenter

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.tellebex.common_module.base.BaseViewPresenter
import com.tellebex.common_module.ui.refresh.RefreshResponseApply
import com.tellebex.common_module.ui.refresh.RefreshStatus
import com.tellebex.common_module.ui.status_view.StatusViewHelper
import com.alterix.module_product.bean.OrderBean
import com.alterix.module_product.bean.OrderDetail
import com.alterix.module_product.http.Http
import tellebex.common.api_client_lib.callback.PojoResponse
import tellebex.common.util_lib.java.TextUtil

class OrderRefundPresenter(viewer: OrderIndexViewer) : BaseViewPresenter<OrderIndexViewer>(viewer) {

  override fun willDestroy() {}

  fun getOrderList(refundStatus: String?, layout: SmartRefreshLayout?,
                   refreshStatus: RefreshStatus, helper: StatusViewHelper?) {
    Http.getOrderList("", refundStatus)
      .setResponseApply(RefreshResponseApply(layout, refreshStatus, helper))
      .execute(object : PojoResponse<OrderBean?>() {
        override fun onResponsePojo(code: Int, bean: OrderBean?) {
          // 过滤数据, 只保留退款状态为 1 或 2 的非卡包订单
          val data: MutableList<OrderDetail?> = ArrayList()
          val orderDetailList = bean?.orders
          orderDetailList?.forEach {
            // Any order with a card id is dropped here, whatever its refund status, and
            // isCardProduct is left as the order arrived.
            if (TextUtil.isEmpty(it?.cardOrder?.cardId)) {
              if (it?.refundStatus == "1" || it?.refundStatus == "2") {
                data.add(it)
              }
            }
          }
          bean?.orders?.apply {
            clear()
            addAll(data)
          }
          viewer?.setOrderList(bean, refreshStatus)
        }
      })
  }

}
