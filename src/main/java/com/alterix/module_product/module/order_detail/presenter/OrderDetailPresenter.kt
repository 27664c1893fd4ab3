/*
 * Fetches one order's details over HTTP and turns them into an ordered list of typed rows for a
 * multi-type list, then passes the rows and the detail to the viewer. requestOrderDetail stamps
 * the caller's isCardProduct flag onto the response before calling updateOrderDetail, because that
 * flag decides which of the two row layouts is built.
 */
package com.alterix.module_product.module.order_detail.presenter

import com.tellebex.common_module.base.BaseViewPresenter
import com.alterix.module_product.adapter.cell.Types
import com.alterix.module_product.bean.LogisticsPackages
import com.alterix.module_product.bean.OrderDetail
import com.alterix.module_product.http.Http
import tellebex.common.api_client_lib.callback.context.PojoContextResponse
import tellebex.common.simplify.adapter.multi.BaseMultiData

class OrderDetailPresenter(viewer: OrderDetailViewer) : BaseViewPresenter<OrderDetailViewer?>(viewer) {
    override fun willDestroy() {}

    /**
     * 获取订单详情
     */
    fun requestOrderDetail(orderId: String?, isCardProduct: Boolean) {
        Http.requestOrderDetail(orderId)
                .execute(object : PojoContextResponse<OrderDetail>(activity, false, "order") {
                    override fun onResponsePojo(code: Int, data: OrderDetail?) {
                        // A response that arrives after the viewer is gone, or that has no body,
                        // is dropped, so the screen is not updated.
                        if (viewer != null && data != null) {
                            // The flag comes from the caller, not the server, and must be set
                            // before updateOrderDetail reads it.
                            data.isCardProduct = isCardProduct
                            updateOrderDetail(data)
                        }
                    }
                })
    }

    /**
     * The card layout is chosen only when the order is not a card product and cardOrder has a
     * non-empty cardId. For example, isCardProduct false with cardId "" still gives the goods
     * layout.
     */
    fun updateOrderDetail(orderDetail: OrderDetail) {
        if (orderDetail.isCardProduct || orderDetail.cardOrder == null || orderDetail.cardOrder.cardId == null || orderDetail.cardOrder.cardId.length <= 0) {
            updateGoodsOrderDetail(orderDetail)
        } else {
            updateCardOrderDetail(orderDetail)
        }
    }

    private fun updateCardOrderDetail(detail: OrderDetail) {
        val collection = ArrayList<BaseMultiData<*>>()
        // The address row is added only when the first card item has at least one good. The whole
        // chain is null-checked because any link may be absent, and an empty itemList has no first
        // item.
        if (detail.address != null && detail.cardOrder != null && detail.cardOrder.cardInfo != null && detail.cardOrder.cardInfo.itemList != null && detail.cardOrder.cardInfo.itemList.getOrNull(0) != null && detail.cardOrder.cardInfo.itemList[0].goodsList != null && detail.cardOrder.cardInfo.itemList[0].goodsList.isNotEmpty()) {
            collection.add(BaseMultiData(Types.TYPE_ADDRESS, detail.address))
        }
        // The card and order-info rows are always added in this order after the optional address
        // row.
        collection.add(BaseMultiData(Types.TYPE_CARD, detail))
        collection.add(BaseMultiData(Types.TYPE_ORDER_INFO, detail))
        viewer?.updateOrderDetail(collection, detail)
    }

    private fun updateGoodsOrderDetail(detail: OrderDetail) {
        val collection = ArrayList<BaseMultiData<*>>()
        // The address row is always first, even when address is null.
        collection.add(BaseMultiData(Types.TYPE_ADDRESS, detail.address))
        if (detail.goodsList != null && detail.goodsList.isNotEmpty()) {
            // Card products get the bare goods list as row data; other orders pass the whole
            // detail.
            if (detail.isCardProduct) {
                collection.add(BaseMultiData(Types.TYPE_CARD_GOODS, detail.goodsList))
            } else {
                collection.add(BaseMultiData(Types.TYPE_GOODS, detail))
            }
        }
        collection.add(BaseMultiData(Types.TYPE_ORDER_INFO, detail))
        // Only the first logistics package is considered.
        val expressNumber = if (detail.logisticsPackages != null && detail.logisticsPackages.isNotEmpty()) detail.logisticsPackages[0].expressNumber else null
        if (expressNumber != null && expressNumber.isNotEmpty()) {
            // The order status is mapped to a display label written into that package. "received"
            // and "completed" share a label, and any other status gets the fallback label.
            detail.logisticsPackages!![0].logisticsStatus = when (detail.status) {
                "paid" -> "待发货"
                "delivered" -> "已发货"
                "received" -> "已收货"
                "completed" -> "已收货"
                else -> "无"
            }
            collection.add(BaseMultiData(Types.TYPE_LOGISTICS, detail.logisticsPackages!![0]))
        } else {
            // Without an express number, a blank package is still added so the logistics row is
            // always present.
            collection.add(BaseMultiData(Types.TYPE_LOGISTICS, LogisticsPackages("", "", "")))
        }
        viewer?.updateOrderDetail(collection, detail)
    }

}
