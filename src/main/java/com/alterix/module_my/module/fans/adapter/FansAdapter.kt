/*
 * Supplies RecyclerView rows for a fan list: newView inflates each row, and bindView fills it from
 * one FansInfoBean with two rebates, an invitee count, a name and a circular avatar. Each row's
 * details link opens FanTeamDialog for that fan and is hidden when the count is zero.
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
import com.alterix.module_my.module.fans.ui.FanTeamDialog
import tellebex.common.imageloader.glide.options.Options
import tellebex.common.simplify.adapter.BaseRecyclerAdapter

class FansAdapter(context: Context) : BaseRecyclerAdapter<FansInfoBean>(context) {

    override fun newView(context: Context, viewGroup: ViewGroup, viewType: Int): View {
        // Passing the parent with attachToRoot false gives the row its layout params while leaving
        // the attaching to RecyclerView.
        return LayoutInflater.from(context).inflate(R.layout.module_my_item_fans_list_view, viewGroup, false)
    }

    override fun bindView(viewHolder: RecyclerView.ViewHolder, position: Int, bean: FansInfoBean?) {
        ViewHolder.getHolder(viewHolder.itemView).apply {
            setText(R.id.todayRebate, bean?.todayRebate?.toMoneyDiv100()?.noPriceUnit())
            setText(R.id.yesterdayRebate, bean?.yesterdayRebate?.toMoneyDiv100()?.noPriceUnit())
            // A null bean or null count leaves the text blank.
            setText(R.id.firstInviteeNum, bean?.firstInviteeNum?.toString())
            setText(R.id.nickName, bean?.name)

            // INVISIBLE keeps the link's space in the layout; a null bean or null count compares
            // unequal to 0, so in that case the link stays VISIBLE.
            get<View>(R.id.tv_look_detail).visibility = if (bean?.firstInviteeNum == 0) View.INVISIBLE else View.VISIBLE

            loadImage(R.id.avatar, bean?.headImage, Options().setCircle(true).setDefaultImageResource(R.drawable.module_my_default_avatar))

            setClickListener(R.id.tv_look_detail, object : View.OnClickListener{
                override fun onClick(v: View?) {
                    // The listener captures this binding's bean; when the bean is null, a click
                    // does nothing.
                    bean?.run {
                        FanTeamDialog(context).showDialog(this)
                    }
                }

            })
        }
    }
}
