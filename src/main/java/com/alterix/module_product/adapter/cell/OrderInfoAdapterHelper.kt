/*
 * Renders the order-information cell of a multi-type list: an order number with a copy action, an
 * optional remark, and one row per recognised status log entry. newView inflates the cell once.
 * bindView fills it on every bind, rebuilding the log rows through createView. viewType links this
 * helper to the order-info type.
 */
package com.alterix.module_product.adapter.cell

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.tellebex.common_module.helper.ViewHolder
import com.alterix.module_product.R
import com.alterix.module_product.bean.OrderDetail

import tellebex.common.simplify.adapter.multi.BaseMultiAdapter
import tellebex.common.simplify.adapter.multi.IAdapterHelper
import tellebex.common.util_lib.ToastUtil
import tellebex.common.util_lib.device.CopyUtils

class OrderInfoAdapterHelper : IAdapterHelper<OrderDetail> {
    override fun newView(context: Context, viewGroup: ViewGroup, viewType: Int): View {
        return LayoutInflater.from(context).inflate(
            R.layout.module_product_item_order_order_info,
            viewGroup,
            false
        )
    }

    override fun bindView(view: View, position: Int, orderDetail: OrderDetail) {
        val viewHolder = ViewHolder.getHolder(view)

        /*
            订单信息
         */
        val orderId = if (orderDetail.cardOrder?.cardId?.isNotEmpty() == true) {
            // 卡券订单，订单号末尾补 0
            "${orderDetail.orderId}0"
        } else {
            // Non-card orders keep orderId as is. When cardId is non-empty, a literal 0 is
            // appended, so 123 is shown and copied as 1230.
            orderDetail.orderId
        }
        viewHolder.setText(
            R.id.order_msg_order_no,
            "订单编号：  $orderId"
        ).setClickListener(
            R.id.order_msg_order_no_copy
        ) {
            // 复制
            CopyUtils.copy(it.context, orderId)
            ToastUtil.showToast("订单编号已复制")
        }
        // The text is set even when remark is null, but the row is visible only when remark is
        // non-empty.
        viewHolder.setText(R.id.order_msg1, "订单备注：  ${orderDetail.remark}").setVisible(
            R.id.order_msg1,
            orderDetail.remark?.isNotEmpty() == true
        )
        viewHolder.setVisible(R.id.order_msg1, orderDetail.remark?.isNotEmpty() == true)

        // 设置时间
        val container = viewHolder.getView<LinearLayout>(R.id.order_msg_container)
        // Removes rows left by an earlier bind of this view so they don't pile up.
        container.removeAllViews()
        // A null log list leaves the container empty, and rows follow list order.
        orderDetail.modificationLogs?.forEach {
            // Only these five statuses get a label. Any other status yields an empty string, which
            // is skipped below.
            val str = when (it.status) {
                "notPay" -> {
                    "下单时间：${it.time}"
                }

                "paid" -> {
                    "付款时间：${it.time}"
                }

                "delivered" -> {
                    "发货时间：${it.time}"
                }

                "received" -> {
                    "收货时间：${it.time}"
                }

                "cancel" -> {
                    "取消时间：${it.time}"
                }

                else -> {
                    ""
                }
            }
            if (str.isNotEmpty()) {
                container.addView(createView(container, str))
            }
        }
    }

    private fun createView(container: ViewGroup, str: String): View {
        // Passing false for attachToRoot leaves adding the row to the caller's addView.
        val view = LayoutInflater.from(container.context).inflate(
            R.layout.module_product_item_order_detail_logistic_msg_item,
            container,
            false
        )
        view.findViewById<TextView>(R.id.order_msg).text = str
        return view
    }

    /**
     * This is an unchecked cast, so a non-OrderDetail object throws ClassCastException.
     */
    override fun changeObject(o: Any): OrderDetail = o as OrderDetail

    override fun bindMultiAdapter(baseMultiAdapter: BaseMultiAdapter<*>) {
        // 无点击事件
    }

    /**
     * Returns TYPE_ORDER_INFO, which is 5.
     */
    override fun viewType(): Int = Types.TYPE_ORDER_INFO
}
