/*
 * Order detail screen reached by the /product/order_detail route. ARouter fills orderId and
 * isCardProduct from the intent, and loadData asks OrderDetailPresenter for the order. The
 * presenter answers through updateOrderDetail, which fills the RecyclerView adapter and rebuilds
 * up to three bottom buttons from OptionButtonUtils. The same request runs again on a new intent
 * to an existing instance and when an OrderRefreshEvent or OrderPaySuccessEvent arrives.
 */
package com.alterix.module_product.module.order_detail

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.tellebex.common_module.base.BaseBarActivity
import com.alterix.module_product.R
import com.alterix.module_product.adapter.OrderDetailRecyclerAdapter
import com.alterix.module_product.bean.OrderDetail
import com.alterix.module_product.event.OrderPaySuccessEvent
import com.alterix.module_product.module.order_detail.presenter.OrderDetailPresenter
import com.alterix.module_product.module.order_detail.presenter.OrderDetailViewer
import com.alterix.module_product.module.order_list.event.OrderRefreshEvent
import com.alterix.module_product.module.order_list.utils.OptionButtonUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import tellebex.base.framework.mvp.PresenterLifeCycle
import tellebex.common.simplify.adapter.multi.IMultiData

@Route(path = "/product/order_detail")
class OrderDetailActivity : BaseBarActivity(), OrderDetailViewer {
    /**
     * Written by ARouter.inject from the "orderId" extra, and null until then.
     */
    @JvmField
    @Autowired(name = "orderId")
    internal var orderId: String? = null

    @JvmField
    @Autowired(name = "isCardProduct")
    var isCardProduct: Boolean = false

    var orderRecyclerAdapter: OrderDetailRecyclerAdapter? = null

    @PresenterLifeCycle
    internal var presenter = OrderDetailPresenter(this)

    override fun getActivity(): Activity {
        return super.getActivity()
    }

    override fun setView(bundle: Bundle?) {
        setContentView(R.layout.module_product_activity_order_detail)
        // Runs before any request so that orderId and isCardProduct hold the extras rather than
        // their defaults.
        ARouter.getInstance().inject(this)
        setTitle("订单详情")

        initRecycler()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent comes first because inject reads the activity's current intent. Without it,
        // the previous orderId would be requested again.
        setIntent(intent)
        ARouter.getInstance().inject(this)

        presenter.requestOrderDetail(orderId, isCardProduct)
    }

    private fun initRecycler() {
        orderRecyclerAdapter = OrderDetailRecyclerAdapter(this)
        val view = findViewById<RecyclerView>(R.id.recycler_view)
        view.adapter = orderRecyclerAdapter
    }

    override fun loadData() {
        presenter.requestOrderDetail(orderId, isCardProduct)
    }

    override fun updateOrderDetail(list: List<IMultiData<*>>?, orderDetail: OrderDetail) {
        orderRecyclerAdapter?.setCollection(list)
        updateBottomLayout(orderDetail)
    }

    /**
     * 更新按钮View
     */
    private fun updateBottomLayout(detail: OrderDetail) {
        // With two buttons, btn1 and btn2 get their text and click handlers and btn3 is hidden.
        // With none, the layout, its shadow and all three buttons are hidden. Buttons past the
        // third are never shown.
        val buttonList = OptionButtonUtils.getBottomButton(detail)
        val ids = intArrayOf(R.id.goods_bottom_btn1, R.id.goods_bottom_btn2, R.id.goods_bottom_btn3)

        viewHolder.setVisible(R.id.goods_bottom_layout, buttonList.isNotEmpty())
        viewHolder.setVisible(R.id.goods_bottom_layout_shadow, buttonList.isNotEmpty())
        for (i in ids.indices) {
            val id = ids[i]

            if (i < buttonList.size) {
                viewHolder.setVisible(id, i < buttonList.size)
                viewHolder.setText(id, buttonList[i].text)
                viewHolder.setClickListener(id, buttonList[i].click)
            } else {
                viewHolder.setVisible(id, false)
            }
        }
    }

    /**
     * Both subscribers reload on the main thread, so the list and buttons redraw after a refresh
     * or a successful payment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshEvent(event: OrderRefreshEvent) {
        loadData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOrderPaySuccessEvent(event: OrderPaySuccessEvent) {
        loadData()
    }
}
