/*
 * Supplies RecyclerView rows for a fan's team list from FansInfoBean items, inflating its own
 * sub-item layout. Rows show only the two rebates, the name and a circular avatar, with no invitee
 * count and no click handling, so binding is display-only.
 */
package com.alterix.module_my.module.fans.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.tellebex.common_module.extensions.noPriceUnit
import com.tellebex.common_module.extensions.toMoneyDiv100
import com.tellebex.common_module.helper.ViewHolder
import com.alterix.module_my.R
import com.alterix.module_my.module.fans.bean.FansInfoBean
import tellebex.common.imageloader.glide.options.Options
import tellebex.common.simplify.adapter.BaseRecyclerAdapter

class FansTeamAdapter(context: Context) : BaseRecyclerAdapter<FansInfoBean>(context) {

    override fun newView(context: Context, viewGroup: ViewGroup, viewType: Int): View {
        // attachToRoot is false because RecyclerView attaches the returned view itself.
        return LayoutInflater.from(context).inflate(R.layout.module_my_item_sub_fans_list_view, viewGroup, false)
    }

    override fun bindView(viewHolder: RecyclerView.ViewHolder, position: Int, bean: FansInfoBean?) {
        ViewHolder.getHolder(viewHolder.itemView).apply {
            // Rebates are integer amounts passed through toMoneyDiv100 and then noPriceUnit; a
            // null bean short-circuits the chain to null text.
            setText(R.id.todayRebate, bean?.todayRebate?.toMoneyDiv100()?.noPriceUnit())
            setText(R.id.yesterdayRebate, bean?.yesterdayRebate?.toMoneyDiv100()?.noPriceUnit())
            setText(R.id.nickName, bean?.name)

            loadImage(R.id.avatar, bean?.headImage, Options().setCircle(true).setDefaultImageResource(R.drawable.module_my_default_avatar))
        }
    }
}
