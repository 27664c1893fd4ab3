/*
 * Binds a CardOrder into the shared product row for view type TYPE_CARD_ORDER: newView inflates
 * the row layout, bindView writes the summary and the ￥-prefixed amount into it and hides the
 * count view, and changeObject casts a raw list item to CardOrder.
 */
package com.alterix.module_product.module.order_list.adapter.cell

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.tellebex.common_module.extensions.toMoneyDiv100
import com.tellebex.common_module.helper.ViewHolder
import com.alterix.module_product.R
import com.alterix.module_product.bean.CardOrder
import tellebex.common.simplify.adapter.multi.BaseMultiAdapter
import tellebex.common.simplify.adapter.multi.IAdapterHelper

class CardAdapterHelper : IAdapterHelper<CardOrder> {
  override fun viewType(): Int {
    return Types.TYPE_CARD_ORDER
  }

  override fun newView(context: Context, viewGroup: ViewGroup, viewType: Int): View {
    return LayoutInflater.from(context).inflate(R.layout.module_product_item_order_product_layout, viewGroup, false)
  }

  override fun bindView(view: View, position: Int, order: CardOrder?) {
    val holder = ViewHolder.getHolder(view)
    holder.setText(R.id.tv_product_name, order?.summary)
    holder.setText(R.id.tv_product_amount, "￥" + order?.amount?.toMoneyDiv100())
    // ProductAdapterHelper inflates this same layout and makes this view visible, so a card order
    // row must hide it again.
    holder.setVisible(R.id.tv_product_num, false)

  }

  override fun bindMultiAdapter(baseMultiAdapter: BaseMultiAdapter<*>) {
  }

  override fun changeObject(o: Any?): CardOrder? {
    return o as CardOrder?
  }
}
