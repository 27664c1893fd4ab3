/*
 * Renders a list of goods as one row. bindView clears a LinearLayout container, then adds one
 * inflated child per Goods in list order, each showing name, count and first banner image.
 * changeObject casts the raw item to List<Goods>. Because of type erasure the element type is not
 * checked at the cast, so a wrong element type fails only when an element is read.
 */
package com.alterix.module_product.adapter.cell

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import com.tellebex.common_module.helper.ViewHolder
import com.alterix.module_product.R
import com.alterix.module_product.bean.Goods

import tellebex.common.simplify.adapter.multi.BaseMultiAdapter
import tellebex.common.simplify.adapter.multi.IAdapterHelper

/**
 * 订单卡券商品项
 */
class CardGoodsAdapterHelper : IAdapterHelper<List<Goods>> {
    override fun newView(context: Context, viewGroup: ViewGroup, position: Int): View {
        return LayoutInflater.from(context)
            .inflate(R.layout.module_product_item_order_card_goods, viewGroup, false)
    }

    override fun bindView(view: View, position: Int, goods: List<Goods>) {
        val container: LinearLayout = view.findViewById<LinearLayout>(R.id.card_goods_container)
        // Clearing before adding keeps children from an earlier bind from staying in the
        // container.
        container.removeAllViews()
        goods.forEach {
            container.addView(createGoodsView(container, it))
        }
    }

    /**
     * 创建数据卡片视图
     */
    private fun createGoodsView(group: ViewGroup, goods: Goods): View {
        val view: View = LayoutInflater.from(group.context)
            .inflate(R.layout.module_product_item_item_order_card_goods, group, false)
        val holder: ViewHolder = ViewHolder.getHolder(view)
        holder.setText(R.id.goods_name, goods.spuName)
        // The count is concatenated as text. For example, count 2 gives "x 2".
        holder.setText(R.id.goods_count, "x " + goods.count)
        // An empty string is passed when bannerImages is null or empty, so index 0 is read only
        // when the list has at least one entry.
        holder.loadImage(
            R.id.goods_pic, if (goods.bannerImages.isNullOrEmpty())
                ""
            else
                goods.bannerImages[0]
        )
        return view
    }

    override fun bindMultiAdapter(baseMultiAdapter: BaseMultiAdapter<*>) {}

    override fun changeObject(o: Any): List<Goods> = o as List<Goods>

    override fun viewType(): Int = Types.TYPE_CARD_GOODS
}
