/*
 * Cell for a card the user already holds. It shows the card name, number and expiry, and greys out
 * overdue cards. A tap on the cell opens that card's item list unless the card is taken down.
 */
package com.alterix.module_square.adapter.cell

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.alibaba.android.arouter.launcher.ARouter
import com.tellebex.common_module.helper.ViewHolder
import com.alterix.common_res.utils.bean.CardOutOutVo
import com.alterix.module_square.R

import tellebex.common.simplify.adapter.multi.BaseMultiAdapter
import tellebex.common.simplify.adapter.multi.IAdapterHelper
import tellebex.common.simplify.adapter.multi.IMultiData
import tellebex.common.util_lib.ToastUtil
import tellebex.common.util_lib.date.DateUtil

class MyCardAdapterHelper : IAdapterHelper<CardOutOutVo> {
    override fun viewType(): Int {
        return Types.TYPE_MY_CARD
    }

    override fun changeObject(o: Any?): CardOutOutVo {
        return o as CardOutOutVo
    }

    override fun newView(context: Context, group: ViewGroup, position: Int): View {
        return LayoutInflater.from(context)
            .inflate(R.layout.module_square_item_cell_my_card, group, false)
    }

    override fun bindView(view: View, position: Int, vo: CardOutOutVo?) {
        // A null item leaves the view as it was inflated or last bound.
        if (vo == null) return
        val holder = ViewHolder.getHolder(view)
        holder.setText(R.id.card_name, vo.card?.name)
        holder.setText(R.id.card_no, vo.cardId)
        // expireTime is in seconds, as in the header cell, and here it is shown with the time of
        // day.
        holder.setText(
            R.id.card_validity, DateUtil.parseDate(
                vo.expireTime * 1000,
                "有效期  yyyy-MM-dd HH:mm:ss"
            )
        )
        holder.setText(R.id.card_buy, if (vo.isOverdue) "已过期" else "立即续费")
        // An overdue card swaps its own bgResourceId for the gray background, and its button text
        // changes to show it has expired.
        holder.setImageResource(
            R.id.card_bg,
            if (vo.isOverdue) R.drawable.module_square_ic_card_gray_bg else vo.bgResourceId
        )
        // The listener is set on the whole cell, so a tap on the renew text also ends up here. A
        // status of 1 stops navigation and only shows a toast.
        holder.setClickListener {
            if (vo.status == 1) {
                ToastUtil.showToast("该权益卡已下架")
                return@setClickListener
            }

            ARouter.getInstance().build("/square/my_cards_item_list")
                .withString("cardId", vo.cardId)
                .navigation()
        }
    }

    override fun bindMultiAdapter(adapter: BaseMultiAdapter<out IMultiData<*>>) {}
}
