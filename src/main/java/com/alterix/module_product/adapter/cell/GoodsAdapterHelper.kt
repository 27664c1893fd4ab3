/*
 * Renders the ordinary goods row of an order. bindView uses only the first entry of goodsList,
 * showing its name, its count, and the regular or VIP price depending on isVip. It also loads that
 * entry's first banner image and shows the goods total. A refund section and status label appear
 * only for refundStatus "1" or "2". Any other value, including null, hides both.
 */
package com.alterix.module_product.adapter.cell

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.tellebex.common_module.extensions.toMoneyDiv100
import com.tellebex.common_module.helper.ViewHolder
import com.tellebex.common_module.utils.SpanUtils
import com.alterix.module_product.R
import com.alterix.module_product.bean.OrderDetail

import tellebex.common.simplify.adapter.multi.BaseMultiAdapter
import tellebex.common.simplify.adapter.multi.IAdapterHelper

/**
 * 订单宝贝items
 */
class GoodsAdapterHelper : IAdapterHelper<OrderDetail> {
    override fun newView(context: Context, viewGroup: ViewGroup, position: Int): View {
        return LayoutInflater.from(context)
            .inflate(R.layout.module_product_item_order_goods, viewGroup, false)
    }

    override fun bindView(view: View, position: Int, orderDetail: OrderDetail) {
        val holder: ViewHolder = ViewHolder.getHolder(view)
        // A null goodsList leaves goods null, so the name, count and price below then show "null"
        // in their text.
        val goods = orderDetail.goodsList?.get(0)
        holder.setText(R.id.goods_name, goods?.spuName)
        holder.setText(R.id.goods_count, "x ${goods?.count}")
        // isVip false picks price and true picks vipPrice. For example, with isVip true the label
        // shows vipPrice passed through toMoneyDiv100.
        holder.setText(
            R.id.goods_price,
            "¥${if (!orderDetail.isVip) goods?.price?.let { it.toMoneyDiv100() } else goods?.vipPrice?.let {
                it.toMoneyDiv100()
            }
            }")
        // The non-null assertion is reached only after the null-or-empty check fails, so
        // bannerImages holds at least one entry there.
        holder.loadImage(
            R.id.goods_pic, if (goods?.bannerImages.isNullOrEmpty())
                ""
            else
                goods?.bannerImages!![0]
        )
        holder.setText(
            R.id.order_goods_order_price,
            SpanUtils.spanFontSize("¥${orderDetail.goodsTotalAmount?.let { it.toMoneyDiv100() }}", 0, 1, 10)
        )
        // 设置退款
        if (orderDetail.refundStatus == "1" || orderDetail.refundStatus == "2") {
            // The refund amount shown is goodsTotalAmount, the same value used for the order price
            // above.
            holder.setVisible(R.id.order_goods_msg3_rel, true)
            holder.setText(
                R.id.order_goods_msg3_price,
                "¥${orderDetail.goodsTotalAmount?.let { it.toMoneyDiv100() }}"
            )
            // 退款状态
            holder.setVisible(R.id.goods_status, true)
            // Status "1" shows 商家审核中 (under merchant review), and "2" shows 已退款 (refunded).
            holder.setText(R.id.goods_status, if (orderDetail.refundStatus == "1") "商家审核中" else "已退款")
        } else {
            // Both views are hidden explicitly so that a row view bound earlier in a refund state
            // does not keep them visible.
            holder.setVisible(R.id.goods_status, false)
            holder.setVisible(R.id.order_goods_msg3_rel, false)
        }
    }

    override fun bindMultiAdapter(baseMultiAdapter: BaseMultiAdapter<*>) {}

    override fun changeObject(o: Any): OrderDetail = o as OrderDetail
    override fun viewType(): Int = Types.TYPE_GOODS
}
