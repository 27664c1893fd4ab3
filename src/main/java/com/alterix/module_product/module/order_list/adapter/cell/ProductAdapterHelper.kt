/*
 * Binds one Goods entry into the product row layout for view type TYPE_PRODUCT_ORDER: bindView
 * fills image, name, ￥-prefixed price and count, and changeObject casts a raw list item to Goods.
 */
package com.alterix.module_product.module.order_list.adapter.cell

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.tellebex.common_module.extensions.toMoneyDiv100
import com.tellebex.common_module.helper.ViewHolder
import com.alterix.module_product.R
import com.alterix.module_product.bean.Goods
import tellebex.common.simplify.adapter.multi.BaseMultiAdapter
import tellebex.common.simplify.adapter.multi.IAdapterHelper

class ProductAdapterHelper : IAdapterHelper<Goods> {
  override fun viewType(): Int {
    return Types.TYPE_PRODUCT_ORDER
  }

  override fun newView(context: Context, viewGroup: ViewGroup, viewType: Int): View {
    return LayoutInflater.from(context).inflate(R.layout.module_product_item_order_product_layout, viewGroup, false)
  }

  override fun bindView(view: View, position: Int, goods: Goods?) {
    val holder = ViewHolder.getHolder(view)
    // getOrNull(0) yields null for an empty list, so a product with no banner images passes null
    // instead of throwing.
    holder.loadImage(R.id.iv_product, goods?.bannerImages?.getOrNull(0))
    holder.setText(R.id.tv_product_name, goods?.skuName)
    holder.setText(R.id.tv_product_amount, "￥" + goods?.price?.toMoneyDiv100())
    // CardAdapterHelper hides this view in the same layout, so it is made visible again for every
    // product row.
    holder.setVisible(R.id.tv_product_num, true)
    holder.setText(R.id.tv_product_num, "x" + goods?.count)
  }

  override fun bindMultiAdapter(baseMultiAdapter: BaseMultiAdapter<*>) {
  }

  override fun changeObject(o: Any?): Goods? {
    return o as Goods?
  }
}
