/*
 * Loads orders for a status and type filter and rewrites the list into display rows before passing
 * the same bean to the viewer. Card orders need card status 6 and may add a card-product row;
 * non-card orders pass only with no status filter or refundStatus "3" or "0".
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
import tellebex.common.util_lib.java.CollectionUtils
import tellebex.common.util_lib.java.TextUtil

class OrderIndexPresenter(viewer: OrderIndexViewer) : BaseViewPresenter<OrderIndexViewer>(viewer) {

  override fun willDestroy() {}

  fun getOrderList(status: String?, type: String?, layout: SmartRefreshLayout?,
                   refreshStatus: RefreshStatus, helper: StatusViewHelper?) {
    Http.getOrderList(status, type)
      .setResponseApply(RefreshResponseApply(layout, refreshStatus, helper))
      .execute(object : PojoResponse<OrderBean?>() {
        override fun onResponsePojo(code: Int, bean: OrderBean?) {
          // 过滤数据, 将卡包订单和非卡包订单区分开
          val data: MutableList<OrderDetail?> = ArrayList()
          val orderDetailList = bean?.orders
          orderDetailList?.forEach {
            if (!TextUtil.isEmpty(it?.cardOrder?.cardId)) {
              if (it?.cardOrder?.status == 6) {
                // With no filter or "received", the order row is always added, and a flagged copy
                // follows when it has goods and either no filter is set or its own status is
                // "received".
                if (TextUtil.isEmpty(status) || status == "received") {
                  data.add(it)
                  if (!CollectionUtils.isEmpty(it.goodsList) && (TextUtil.isEmpty(status) || it.status == "received")) {
                    data.add(it.copy().apply { isCardProduct = true })
                  }
                } else if (!CollectionUtils.isEmpty(it.goodsList) && it.status == status) {
                  data.add(it.apply { isCardProduct = true })
                }
              }
            } else {
              if (TextUtil.isEmpty(status) || it?.refundStatus == "3" || it?.refundStatus == "0") {
                data.add(it?.apply { isCardProduct = false })
              }
            }
          }
          // The bean's own list is refilled in place, so the viewer receives only the filtered
          // rows; a null list stays null.
          bean?.orders?.apply {
            clear()
            addAll(data)
          }
          viewer?.setOrderList(bean, refreshStatus)
        }
      })
  }

}
