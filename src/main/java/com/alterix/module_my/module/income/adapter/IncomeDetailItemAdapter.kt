/*
 * Shows each IncomeItemBean as one list row: newView inflates the row layout, and bindView writes
 * the item's name, count and rebate into that row's text views.
 */
package com.alterix.module_my.module.income.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.tellebex.common_module.extensions.toMoneyDiv100
import com.tellebex.common_module.helper.ViewHolder
import com.alterix.module_my.R
import com.alterix.module_my.module.income.bean.IncomeItemBean
import tellebex.common.simplify.adapter.BaseRecyclerAdapter

class IncomeDetailItemAdapter(context:Context): BaseRecyclerAdapter<IncomeItemBean>(context) {

    override fun newView(context: Context, viewGroup: ViewGroup, viewType: Int): View {
        // Passing false leaves attaching the row to the RecyclerView, while viewGroup still
        // supplies the layout params.
        return LayoutInflater.from(context).inflate(R.layout.module_my_item_income_list_view,viewGroup,false)
    }

    override fun bindView(viewHolder: RecyclerView.ViewHolder, position: Int, bean: IncomeItemBean?) {
        ViewHolder.getHolder(viewHolder.itemView).apply {
            setText(R.id.tv_name,bean?.itemName)
            // The template turns the Int count into text, so if bean is null the row shows the
            // word null.
            setText(R.id.tv_num, "${bean?.itemNum}")
            // The rebate string goes through toMoneyDiv100 before display; a null bean passes null
            // instead.
            setText(R.id.tv_rebate, bean?.itemRebate?.toMoneyDiv100())
        }
    }

}
