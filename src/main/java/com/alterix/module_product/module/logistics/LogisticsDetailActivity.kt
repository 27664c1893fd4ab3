/*
 * Shows an order's shipping state, up to two of its goods and the tracking timeline of its first
 * logistics package. In setView, ARouter injects the orderDetail extra, which then fills the
 * status label and goods rows and wires the customer-service link. loadData takes the first
 * package, shows its carrier and tracking number and hands the number to the presenter.
 * updateLogistics, the viewer callback, rebuilds the timeline rows from scratch.
 */
package com.alterix.module_product.module.logistics

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.tellebex.common_module.base.BaseBarActivity
import com.tellebex.common_module.helper.ViewHolder
import com.alterix.module_product.R
import com.alterix.module_product.bean.Goods
import com.alterix.module_product.bean.OrderDetail
import com.alterix.module_product.module.logistics.bean.LogisticsCell
import com.alterix.module_product.module.logistics.presenter.LogisticsDetailPresenter
import com.alterix.module_product.module.logistics.presenter.LogisticsDetailViewer

import tellebex.base.framework.mvp.PresenterLifeCycle
import tellebex.common.util_lib.ToastUtil
import tellebex.common.util_lib.date.DateUtil
import tellebex.common.util_lib.device.CopyUtils

@Route(path = "/product/logistics")
class LogisticsDetailActivity : BaseBarActivity(), LogisticsDetailViewer {
    @PresenterLifeCycle
    internal var presenter =
        LogisticsDetailPresenter(this)

    /**
     * Filled by the generated injector from the intent extra of the same name, and null when that
     * extra is absent.
     */
    @JvmField
    @Autowired(name = "orderDetail")
    var orderDetail: OrderDetail? =
        null

    override fun getActivity(): Activity {
        return this
    }

    override fun setView(savedInstanceState: Bundle?) {
        setContentView(R.layout.module_product_activity_logistics_detail)

        // Injection must run before anything below reads orderDetail, or the status label and
        // goods list see null.
        ARouter.getInstance().inject(this)

        setTitle("物流详情")

        val status = findViewById<TextView>(R.id.logistics_status)
        // notPay and paid share one label, as do completed and received; a null order or an
        // unknown code falls to else.
        status.text = when (orderDetail?.status) {
            "notPay" -> "待发货"
            "paid" -> "待发货"
            "delivered" -> "已发货"
            "completed" -> "已收货"
            "received" -> "已收货"
            "cancel" -> "订单取消"
            "closed" -> "订单关闭"
            else -> "未知"
        }

        showGoodsList()

        findViewById<LinearLayout>(R.id.logistics_kefu).setOnClickListener {
            ARouter.getInstance()
                .build("/user/service")
                .navigation()
        }
    }

    /**
     * Shows at most two goods cells, then one "more" row. With five goods, indexes 0 and 1 become
     * cells and index 2 adds the more row. Index 3 hits return, which exits showGoodsList itself
     * because forEachIndexed is inline.
     */
    private fun showGoodsList() {
        // Cleared first so a repeated call does not stack duplicate rows.
        findViewById<LinearLayout>(R.id.goods_container).removeAllViews()

        if (orderDetail?.goodsList.isNullOrEmpty()) {
            return
        }

        orderDetail?.goodsList?.forEachIndexed { index, item ->
            if (index <= 1) {
                findViewById<LinearLayout>(R.id.goods_container).addView(createGoodsCell(item))

            } else if (index == 2) {
               // logistics_container supplies layout params only; the row is attached to
               // goods_container on the next line.
               val more =  layoutInflater.inflate(R.layout.module_product_item_order_detail_goods_more_item, findViewById<LinearLayout>(R.id.logistics_container), false)

                findViewById<LinearLayout>(R.id.goods_container).addView(more)
            } else {
                return
            }
        }
    }

    /**
     * Only the first package is used; with none, the content is hidden and an empty state is
     * shown.
     */
    override fun loadData() {
        val logistics = if (orderDetail?.logisticsPackages.isNullOrEmpty()) {
            null
        } else {
            orderDetail?.logisticsPackages?.get(0)
        }

        if (logistics != null) {
            // The timeline itself is filled by updateLogistics.
            presenter.requestLogistics(logistics.expressNumber)

            findViewById<TextView>(R.id.logistics_company_name).text = "承运快递：${logistics.logisticsCompany}"
            findViewById<TextView>(R.id.logistics_order_no).text = "快递单号：${logistics.expressNumber}"

            findViewById<TextView>(R.id.logistics_order_no).setOnClickListener {
                CopyUtils.copy(applicationContext, logistics.expressNumber)
                ToastUtil.showToast("快递单号已复制")
            }
        } else {
            findViewById<NestedScrollView>(R.id.content_layout).visibility = View.GONE
            // Null-checked lookups: nothing happens if the empty view or its text is not in the
            // layout.
            findViewById<View>(R.id.status_empty_view)?.isVisible = true

            findViewById<View>(R.id.status_empty_view)?.findViewById<TextView>(R.id.empty_text)?.text = "无商品信息"
        }
    }

    /**
     * Null data leaves the timeline empty. The first entry is flagged top and the last bottom, so
     * a single entry is both.
     */
    override fun updateLogistics(data: List<LogisticsCell>?) {
        findViewById<LinearLayout>(R.id.logistics_container).removeAllViews()

        data?.forEachIndexed { index, item ->
            findViewById<LinearLayout>(R.id.logistics_container).addView(createLogisticsCell(item, index == 0, index == data.size - 1))
        }
    }

    /**
     * Shows the first banner image and the sku name; the caller attaches the view.
     */
    private fun createGoodsCell(goods: Goods): View {
        val view = layoutInflater.inflate(R.layout.module_product_item_order_detail_goods_item, findViewById<LinearLayout>(R.id.logistics_container), false)

        val holder = ViewHolder.getHolder(view)
        // An empty or absent bannerImages passes null.
        holder.loadImage(R.id.goods_pic, goods.bannerImages?.getOrNull(0))
        holder.setText(R.id.goods_name, goods.skuName)

        return view
    }

    /**
     * The enabled state sets apart only the top entry, and the bottom entry hides its connecting
     * line.
     */
    private fun createLogisticsCell(data: LogisticsCell, isTop: Boolean, isBottom: Boolean): View {
        val view = layoutInflater.inflate(R.layout.module_product_item_logistics_cell, findViewById<LinearLayout>(R.id.logistics_container), false)
        val holder = ViewHolder.getHolder(view)

        view.isEnabled = isTop

        holder.setVisible(R.id.line_bottom, !isBottom)

        holder.setEnable(R.id.logistics_desc, isTop)
        holder.setEnable(R.id.logistics_MM_dd, isTop)
        holder.setEnable(R.id.line_cell_icon, isTop)

        holder.setText(R.id.logistics_desc, data.desc)
        // scanDate must match yyyy-MM-dd HH:mm:ss; the parsed millis are then split into a MM-dd
        // label and an HH:mm:ss label.
        val time = DateUtil.strToDate(data.scanDate, "yyyy-MM-dd HH:mm:ss").time
        holder.setText(R.id.logistics_MM_dd, DateUtil.parseDate(time, "MM-dd"))
        holder.setText(R.id.logistics_HH_mm, DateUtil.parseDate(time, "HH:mm:ss"))

        return view
    }
}
