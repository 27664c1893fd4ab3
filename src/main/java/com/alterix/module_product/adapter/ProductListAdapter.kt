/*
 * Binds each ProductCenterBean to one product-list cell: first image, name, original and member
 * prices, and estimated rebate. Tapping the cell opens the product detail route with the item's
 * spuId.
 */
package com.alterix.module_product.adapter

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.tellebex.common_module.extensions.toMoneyDiv100
import com.tellebex.common_module.helper.ViewHolder
import com.alterix.module_product.R
import com.alterix.module_product.bean.ProductCenterBean
import tellebex.common.imageloader.glide.options.Options
import tellebex.common.simplify.adapter.BaseRecyclerAdapter
import com.alibaba.android.arouter.launcher.ARouter

class ProductListAdapter(context: Context?) : BaseRecyclerAdapter<ProductCenterBean>(context) {
    override fun newView(context: Context, viewGroup: ViewGroup, viewType: Int): View {
        return LayoutInflater.from(context).inflate(R.layout.module_product_item_product_list, viewGroup, false)
    }

    override fun bindView(viewHolder: RecyclerView.ViewHolder, position: Int, bean: ProductCenterBean) {
        val holder = ViewHolder.getHolder(viewHolder.itemView)

        //产品主图
        holder.loadImage(R.id.product_pic, bean.images.getOrNull(0), Options().setDefaultImageResource(R.drawable.lb_cm_default_image_round_6).setRoundedRadius(6, 6, 0, 0))

        //商品名字
        holder.setText(R.id.tv_product_name, bean.name)

        //原价
        holder.setText(R.id.tv_price, "原价¥" + bean.price.toMoneyDiv100())

        //会员价，¥ 符号使用 10dp 字号
        val ss = SpannableString("¥" + bean.vipPrice.toMoneyDiv100())
        // The span covers index 0 up to 1, which is only the leading ¥. The size 10 is in dp
        // because dip is true.
        ss.setSpan(AbsoluteSizeSpan(10, true), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        holder.setText(R.id.tv_vip_price, ss)
        //预计收益
        holder.get<View>(R.id.tv_totalRebate).visibility = if (bean.firstRebate == 0) View.INVISIBLE else View.VISIBLE
        holder.setText(R.id.tv_totalRebate, "预估收益¥" + bean.firstRebate.toMoneyDiv100())
        // The listener is set on every bind, so a recycled cell gets a listener for the bean it
        // currently shows.
        holder.setClickListener(View.OnClickListener { ARouter.getInstance().build("/product/product_detail").withString("spuId", bean.spuId).navigation() })
    }
}
