/*
 * Fills each row of the capital detail list from one record. The creation timestamp is split into
 * a date label and a time-of-day label. The amount is shown as money without a currency unit. The
 * status code picks the status label's text and colour, and a reject-reason line appears only when
 * the record has a reason.
 */
package com.alterix.module_my.module.withdraw.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.tellebex.common_module.extensions.noPriceUnit
import com.tellebex.common_module.extensions.toMoneyDiv100
import com.tellebex.common_module.helper.ViewHolder
import com.alterix.module_my.R
import com.alterix.module_my.bean.CaptialDetailItemBean

import tellebex.common.simplify.adapter.BaseRecyclerAdapter
import tellebex.common.util_lib.date.DateUtil
import tellebex.common.util_lib.java.TextUtil
import tellebex.common.util_lib.view.Res

class CapitalDetailAdapter(context: Context): BaseRecyclerAdapter<CaptialDetailItemBean>(context) {
    override fun newView(context: Context, viewGroup: ViewGroup, viewType: Int): View {
       return LayoutInflater.from(context).inflate(R.layout.module_my_item_capital_detail_item,viewGroup,false)
    }

    override fun bindView(
        viewHolder: RecyclerView.ViewHolder,
        position: Int,
        captialDetailBean: CaptialDetailItemBean
    ) {
        val holder = ViewHolder.getHolder(viewHolder.itemView)
        // Both time labels parse the same createdAt string, so the day and the clock time always
        // describe the same instant.
        holder.setText(R.id.tv_time_day,DateUtil.parseDate(DateUtil.strToDateLong(captialDetailBean.createdAt), "yyyy-MM-dd"))
        holder.setText(R.id.tv_time_min,DateUtil.parseDate(DateUtil.strToDateLong(captialDetailBean.createdAt), "HH:mm:ss"))
        // The raw amount is treated as cents and divided by 100, so 1250 represents 12.5.
        holder.setText(R.id.tv_changeAmount,captialDetailBean.amount.toMoneyDiv100().noPriceUnit())
        // Status 1 shows the in-review label in red and 2 shows the success label in dark
        // grey-black. Every other value, including unknown codes, falls through to the failed
        // label in red.
        when(captialDetailBean.status){
            1 ->{
                holder.setTextColor(R.id.tv_status,Res.color(R.color.lb_cm_red))
                holder.setText(R.id.tv_status,"审核中")
            }
            2 ->{
                holder.setTextColor(R.id.tv_status,Res.color(R.color.lb_cm_black_33))
                holder.setText(R.id.tv_status,"提现成功")
            }
            else ->{
                holder.setTextColor(R.id.tv_status,Res.color(R.color.lb_cm_red))
                holder.setText(R.id.tv_status,"提现失败")
            }
        }
        // Visibility follows whether the reason is empty, and the text is always set, so a reused
        // row never keeps the previous record's reason.
        holder.setVisible(R.id.tv_status_des,!TextUtil.isEmpty(captialDetailBean.rejectReason))
        holder.setText(R.id.tv_status_des,captialDetailBean.rejectReason)


    }
}
