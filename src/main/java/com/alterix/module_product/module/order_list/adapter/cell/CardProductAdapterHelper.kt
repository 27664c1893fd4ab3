/*
 * Binds one Goods entry as a row of the card-product layout for view type TYPE_CARD_PRODUCT_ORDER:
 * bindView fills image, name and count but writes no price, and changeObject casts a raw list item
 * to Goods.
 */
package com.alterix.module_product.module.order_list.adapter.cell

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.tellebex.common_module.helper.ViewHolder
import com.alterix.module_product.R
import com.alterix.module_product.bean.Goods
import tellebex.common.simplify.adapter.multi.BaseMultiAdapter
import tellebex.common.simplify.adapter.multi.IAdapterHelper

class CardProductAdapterHelper : IAdapterHelper<Goods> {
  override fun viewType(): Int {
    return Types.TYPE_CARD_PRODUCT_ORDER
  }

  override fun newView(context: Context, viewGroup: ViewGroup, viewType: Int): View {
    return LayoutInflater.from(context).inflate(R.layout.module_product_item_order_card_product_layout, viewGroup, false)
  }

  override fun bindView(view: View, position: Int, goods: Goods?) {
    val holder = ViewHolder.getHolder(view)
    // Only the first banner image is shown; when goods is null or its list is null or empty, null
    // is passed instead, so get(0) is reached only for a non-empty list.
    holder.loadImage(R.id.iv_product,
      if (goods != null && !goods.bannerImages.isNullOrEmpty()) goods.bannerImages?.get(0) else null)
    holder.setText(R.id.tv_product_name, goods?.skuName)
    holder.setText(R.id.tv_product_num, "x" + goods?.count)
  }

  override fun bindMultiAdapter(baseMultiAdapter: BaseMultiAdapter<*>) {
  }

  override fun changeObject(o: Any?): Goods? {
    return o as Goods?
  }
}
