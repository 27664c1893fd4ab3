/*
 * Renders a card-voucher order row from an OrderDetail. bindView reads the order's cardOrder and
 * the first card item, then fills in the name, validity and price. It then builds three optional
 * sections: coupon lines, chosen goods and an HTML description, each hidden when empty. It ends
 * with the goods total and the card order amount. createGoodsCell inflates one child view per
 * goods entry into a container that is cleared first, so binding a view again does not stack old
 * children.
 */
package com.alterix.module_product.adapter.cell

import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import com.tellebex.common_module.extensions.toMoneyDiv100
import com.tellebex.common_module.helper.ViewHolder
import com.tellebex.common_module.utils.SpanUtils
import com.alterix.common_res.utils.bean.CardVo
import com.alterix.module_product.R
import com.alterix.module_product.bean.OrderDetail

import tellebex.common.simplify.adapter.multi.BaseMultiAdapter
import tellebex.common.simplify.adapter.multi.IAdapterHelper

/**
 * 订单卡券项
 */
class CardAdapterHelper : IAdapterHelper<OrderDetail> {
    override fun newView(context: Context, viewGroup: ViewGroup, position: Int): View {
        return LayoutInflater.from(context)
            .inflate(R.layout.module_product_item_order_card, viewGroup, false)
    }

    override fun bindView(view: View, position: Int, orderDetail: OrderDetail) {
        val holder: ViewHolder = ViewHolder.getHolder(view)
        val cardOrder = orderDetail.cardOrder
        // Only the first item of itemList is shown; an empty or null list, or a null cardInfo,
        // leaves card null.
        val card = cardOrder?.cardInfo?.itemList?.getOrNull(0)
        // Any missing link in the chain shows as "null" in the text. For example, a null card
        // gives the card info name followed by "null".
        holder.setText(R.id.goods_card_name, "${cardOrder?.cardInfo?.name}${card?.name}")
        holder.setText(R.id.goods_card_period, "有效期${card?.validityPeriod}天")
        // When card is null, the let yields null and the label reads "¥null".
        holder.setText(R.id.goods_card_price, "¥${card?.let { it.price.toMoneyDiv100() }}")

        // 设置优惠券
        val couponStr = StringBuilder()
        card?.couponList?.forEach {
            // Each coupon adds one line. For example, couponName "A" with count 2 gives "Ax2张"
            // followed by a newline.
            couponStr.append(it.couponName).append("x").append(it.count).append("张\n")
        }
        holder.setText(R.id.order_card_detail_msg1, couponStr.toString())
        // Section 1 is shown only if at least one coupon line was written, so a null or empty
        // couponList hides it.
        holder.setVisible(R.id.order_card_detail_item1, couponStr.isNotEmpty())
        couponStr.clear()

        // 选择的商品
        val goodsContainer: LinearLayout =
            holder.getView(R.id.order_card_detail_goods_container)
        // Clearing first matters when the same row view is bound again, because goods from the
        // earlier bind would otherwise stay in the container.
        goodsContainer.removeAllViews()
        card?.goodsList?.forEach {
            goodsContainer.addView(createGoodsCell(goodsContainer, it))
        }

        // Shown only when goodsList is non-null and non-empty, because a null result compares
        // unequal to true.
        holder.setVisible(R.id.order_card_detail_item2, card?.goodsList?.isNotEmpty() == true)

        // 卡券描述
        holder.setText(
            R.id.order_card_detail_msg3,
            Html.fromHtml(cardOrder?.cardInfo?.description ?: "")
        )
        // Hidden when the description is null or empty, matching the empty string passed to
        // Html.fromHtml above.
        holder.setVisible(
            R.id.order_card_detail_item3,
            cardOrder?.cardInfo?.description?.isNotEmpty() == true
        )

        // 设置总价
        holder.setText(
            R.id.goods_total_price,
            SpanUtils.spanFontSize("¥${orderDetail.goodsTotalAmount?.let { it.toMoneyDiv100() }}", 0, 1, 10)
        )
        // Both totals pass the range 0 to 1 to spanFontSize, which covers only the leading ¥
        // character. A null amount reads "¥null".
        holder.setText(
            R.id.order_total_price,
            SpanUtils.spanFontSize("¥${cardOrder?.amount?.let { it.toMoneyDiv100() }}", 0, 1, 10)
        )
    }

    /**
     * 创建一个显示到列表中的商品视图
     */
    private fun createGoodsCell(group: ViewGroup, goods: CardVo.GoodsListBean): View {
        // Inflated with attachToRoot false, so the parent only supplies layout params and the
        // caller adds the view itself.
        val view: View = LayoutInflater.from(group.context)
            .inflate(R.layout.module_product_item_order_detail_goods_item, group, false)
        val holder: ViewHolder = ViewHolder.getHolder(view)
        // Only the first image is loaded; an empty or null image list passes null to loadImage.
        holder.loadImage(R.id.goods_pic, goods.image?.getOrNull(0))
        // Name and count are joined by "x". For example, "Tea" with count 3 gives "Teax3".
        holder.setText(R.id.goods_name, "${goods.goodsName}x${goods.count}")
        return view
    }

    override fun bindMultiAdapter(baseMultiAdapter: BaseMultiAdapter<*>) {}

    override fun changeObject(o: Any): OrderDetail = o as OrderDetail
    override fun viewType(): Int = Types.TYPE_CARD
}
