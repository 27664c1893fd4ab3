/*
 * Binds each order row: time and status, a nested product list built from the order's goods or
 * card data, the payable total, a click that opens order detail, and up to three action buttons.
 * Each bind fills a fresh OrderProductListAdapter with IMultiData items whose type id selects a
 * registered cell helper, and forwards touches from the nested list to the row.
 */
package com.alterix.module_product.module.order_list.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.tellebex.common_module.helper.ViewHolder
import com.alterix.module_product.R
import com.alterix.module_product.bean.OrderDetail
import com.alterix.module_product.bean.getPayPrice
import com.alterix.module_product.module.order_list.adapter.cell.Types
import com.alterix.module_product.module.order_list.ui.NoScrollRecycleView
import com.alterix.module_product.module.order_list.utils.OptionButtonUtils
import com.alterix.module_product.module.order_list.utils.OrderStatusUtils
import tellebex.common.simplify.adapter.BaseRecyclerAdapter
import tellebex.common.simplify.adapter.multi.BaseMultiData
import tellebex.common.simplify.adapter.multi.IMultiData
import tellebex.common.util_lib.java.TextUtil

class OrderListAdapter(context: Context) : BaseRecyclerAdapter<OrderDetail?>(context) {

    override fun newView(context: Context, parent: ViewGroup, viewType: Int): View {
        return LayoutInflater.from(context).inflate(R.layout.module_product_item_order_list, parent, false)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun bindView(viewHolder: RecyclerView.ViewHolder, position: Int, data: OrderDetail?) {
        val holder = ViewHolder.getHolder(viewHolder.itemView)
        holder.setText(R.id.tv_order_time, data?.createTime)
        // A card order (non-empty cardOrder.cardId) that is not a card product shows the fixed
        // completed label; every other order takes its text from refundStatus and status.
        holder.setText(R.id.tv_order_status, if (!TextUtil.isEmpty(data?.cardOrder?.cardId) && data?.isCardProduct != true) "已完成" else OrderStatusUtils.getOrderStatus(data?.refundStatus, data?.status))
        // A new nested adapter is created on every bind, so no product rows carry over from a
        // recycled row.
        val adapter = OrderProductListAdapter(context)
        val list: NoScrollRecycleView = holder.get(R.id.productList)
        list.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        list.adapter = adapter
        //解决recycleView和itemView点击事件冲突问题，将recycle滑动事件分发给item
        list.setOnTouchListener { _, event -> holder.itemView.onTouchEvent(event) }
        val arrayList = ArrayList<IMultiData<*>>()
        // Three item shapes: no cardId gives one product cell per goods item; a card product gives
        // one card-product cell per goods item; any other card order gives a single card cell
        // holding cardOrder.
        if (TextUtil.isEmpty(data?.cardOrder?.cardId)) {
            data?.goodsList?.forEach {
                // For VIP orders the goods item's own price field is overwritten with vipPrice
                // before wrapping, so the cell reads the VIP price.
                it?.price = if (data.isVip) it!!.vipPrice else it!!.price
                arrayList.add(BaseMultiData(Types.TYPE_PRODUCT_ORDER, it))
            }
        } else {
            if (data?.isCardProduct == true) {
                data.goodsList?.forEach {
                    arrayList.add(BaseMultiData(Types.TYPE_CARD_PRODUCT_ORDER, it))
                }
            } else {
                arrayList.add(BaseMultiData(Types.TYPE_CARD_ORDER, data?.cardOrder))
            }
        }
        adapter.setCollection(arrayList)

        // The goods-total row is hidden only for card products.
        holder.setVisible(R.id.lin_goods_total, if (data?.isCardProduct == true) false else true)
        holder.setText(R.id.tv_goodsTotal, data?.getPayPrice())

        //点击跳转到订单详情
        holder.setClickListener(View.OnClickListener {
            // This throws when data is null, since isCardProduct is then force-unwrapped.
            ARouter.getInstance().build("/product/order_detail").withString("orderId", data?.orderId).withBoolean("isCardProduct", data?.isCardProduct!!).navigation()
        })


        val buttonList = OptionButtonUtils.getBottomButton(data)

        holder.setVisible(R.id.lin_bottom_button, buttonList.isNotEmpty())
        // Buttons fill the three fixed slots in order: with two buttons, slots one and two get
        // text and click handlers and slot three is hidden; buttons past the third are not shown,
        // and an empty list hides the whole bar.
        val buttonArray = intArrayOf(R.id.tv_button_one, R.id.tv_button_two, R.id.tv_button_three)
        for (index in buttonArray.indices) {
            val id = buttonArray[index]
            if (index < buttonList.size) {
                holder.setVisible(id, index < buttonList.size)
                holder.setText(id, buttonList[index].text)
                holder.setClickListener(id, buttonList[index].click)
            } else {
                holder.setVisible(id, false)
            }
        }
    }
}
