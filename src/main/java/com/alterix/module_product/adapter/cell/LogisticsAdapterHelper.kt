/*
 * Renders a logistics row in one of two states, chosen by whether expressNumber is null or empty.
 * Without a number, it shows 无 (none) as progress and hides the company and tracking-number views.
 * With a number, it shows progress status, company and number. It also sets a copy button that
 * puts the number on the clipboard and shows a toast.
 */
package com.alterix.module_product.adapter.cell

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.tellebex.common_module.helper.ViewHolder
import com.alterix.module_product.R
import com.alterix.module_product.bean.LogisticsPackages

import tellebex.common.simplify.adapter.multi.BaseMultiAdapter
import tellebex.common.simplify.adapter.multi.IAdapterHelper
import tellebex.common.util_lib.ToastUtil
import tellebex.common.util_lib.device.CopyUtils

/**
 * 物流状态Item
 */
class LogisticsAdapterHelper : IAdapterHelper<LogisticsPackages> {
    override fun newView(context: Context, viewGroup: ViewGroup, position: Int): View {
        return LayoutInflater.from(context)
            .inflate(R.layout.module_product_item_order_logistics, viewGroup, false)
    }

    override fun bindView(view: View, position: Int, logisticsPackages: LogisticsPackages) {
        val holder: ViewHolder = ViewHolder.getHolder(view)
        when {
            // Both branches set the visibility of the company and tracking-number views, so a
            // reused view shows only the state of the current item.
            logisticsPackages.expressNumber.isNullOrEmpty() -> {
                // 无物流
                holder.setText(R.id.logistics_msg1, "物流进度：  无")
                // 公司
                holder.setVisible(R.id.logistics_msg2, false)
                // 快递单号
                holder.setVisible(R.id.logistics_msg_order_no_layout, false)
            }
            else -> {
                // 物流进度
                holder.setText(
                    R.id.logistics_msg1,
                    "物流进度：  ${logisticsPackages.logisticsStatus}"
                )
                // 公司
                holder.setText(
                    R.id.logistics_msg2,
                    "物流公司：  ${logisticsPackages.logisticsCompany}"
                )
                // Made visible again here because an earlier bind through the empty branch may
                // have hidden it.
                holder.setVisible(R.id.logistics_msg2, true)
                // 快递单号
                holder.setVisible(R.id.logistics_msg_order_no_layout, true)
                holder.setText(
                    R.id.logistics_msg_order_no,
                    "快递单号：  ${logisticsPackages.expressNumber}"
                )
                // The listener captures this bind's logisticsPackages and is replaced on each bind
                // that has a number, so the copied text matches the number shown.
                holder.setClickListener(R.id.logistics_msg_order_no_copy) {
                    // 复制
                    CopyUtils.copy(it.context, logisticsPackages.expressNumber)
                    // The toast text means the tracking number was copied.
                    ToastUtil.showToast("快递单号已复制")
                }
            }
        }
    }

    override fun bindMultiAdapter(baseMultiAdapter: BaseMultiAdapter<*>) {}

    /**
     * Throws ClassCastException if the list item is not a LogisticsPackages.
     */
    override fun changeObject(o: Any): LogisticsPackages = o as LogisticsPackages

    override fun viewType(): Int = Types.TYPE_LOGISTICS
}
