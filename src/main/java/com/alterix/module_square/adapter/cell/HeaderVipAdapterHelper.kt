/*
 * Member header cell. It shows the membership expiry date from a CardOutOutVo and makes the QR
 * code icon open the member QR page.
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
import tellebex.common.util_lib.date.DateUtil

class HeaderVipAdapterHelper : IAdapterHelper<CardOutOutVo> {
    override fun viewType(): Int {
        return Types.TYPE_VIP_HEADER
    }

    /**
     * Casts without checking, so an item of any other type throws ClassCastException here.
     */
    override fun changeObject(o: Any): CardOutOutVo {
        return o as CardOutOutVo
    }

    override fun newView(context: Context, group: ViewGroup, position: Int): View {
        return LayoutInflater.from(context)
            .inflate(R.layout.module_square_item_cell_vip_header, group, false)
    }

    /**
     * expireTime is multiplied by 1000 before formatting, so it is treated as seconds. For
     * example, 1700000000 becomes 1700000000000 ms. The prefix text is part of the format pattern
     * itself. Unlike the other helpers, data is non-null here.
     */
    override fun bindView(view: View, position: Int, data: CardOutOutVo) {
        ViewHolder.getHolder(view)
            .setText(
                R.id.card_validity,
                DateUtil.parseDate(
                    data.expireTime * 1000, "会员有效期至 yyyy-MM-dd"
                )
            )

        // Only the icon gets this listener; the rest of the header has no click action.
        ViewHolder.getHolder(view).setClickListener(R.id.vip_qrcode_icon) {
            ARouter.getInstance().build("/square/my_vip_qrcode").navigation()
        }
    }

    override fun bindMultiAdapter(adapter: BaseMultiAdapter<out IMultiData<*>>) {}
}
