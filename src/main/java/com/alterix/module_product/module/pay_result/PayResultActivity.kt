/*
 * Shows the payment result, choosing one of four layouts from the injected extras: status 1 means
 * success and anything else means failure, while an empty orderId means a card purchase and a
 * non-empty one means a goods order. Injection has to come first in setView, since every branch
 * reads those fields. A success posts OrderPaySuccessEvent, and a failure screen that receives
 * that event finishes itself. Each layout gets its own navigation buttons, plus a shared go-home
 * button.
 */
package com.alterix.module_product.module.pay_result

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.tellebex.common_module.base.BaseBarActivity
import com.alterix.module_product.R
import com.alterix.module_product.event.OrderPaySuccessEvent
import com.alterix.module_product.module.pay_result.presenter.PayResultPresenter
import com.alterix.module_product.module.pay_result.presenter.PayResultViewer
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import tellebex.base.framework.mvp.PresenterLifeCycle

@Route(path = "/product/card_pay_result")
class PayResultActivity : BaseBarActivity(), PayResultViewer {

    @PresenterLifeCycle
    internal var presenter = PayResultPresenter(this)

    @JvmField
    @Autowired(name = "status")
    var status: Int? = 0

    @JvmField
    @Autowired(name = "price")
    var price: String? = null

    @JvmField
    @Autowired(name = "orderId")
    var orderId: String? = null

    override fun getActivity(): Activity {
        return this
    }

    override fun setView(b: Bundle?) {
        ARouter.getInstance().inject(this)

        // For example, status 1 with orderId "" shows the card success layout, while status 2 with
        // orderId "A1" shows the goods failure layout.
        if (status == null || status != 1) {
            if (TextUtils.isEmpty(orderId)) {
                initFailCardResult()
            } else {
                initFailGoodsResult()
            }
        } else {
            if (TextUtils.isEmpty(orderId)) {
                initSuccessCardResult()
            } else {
                initSuccessGoodsResult()
            }
            // Posted after the layout is set; this screen ignores its own event because its status
            // is 1.
            EventBus.getDefault().post(OrderPaySuccessEvent())
        }

        setTitle("支付")

        // Bound after setContentView, so it targets result_go_home in whichever layout was chosen.
        viewHolder.setClickListener(R.id.result_go_home, { v ->
            ARouter.getInstance()
                    .build("/app/home_page")
                    .withString("tab", "0")
                    .navigation()
            finish()
        })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOrderPaySuccessEvent(event: OrderPaySuccessEvent) {
        // Only failure screens close, so a stale failure page is removed once a payment succeeds.
        if (status == null || status != 1) {
            finish()
        }
    }

    private fun initSuccessCardResult() {
        setContentView(R.layout.module_product_activity_pay_card_result_success)
        viewHolder.setText(R.id.result_pay_price, "¥$price")
        viewHolder.setClickListener(R.id.result_go_market) { v ->
            ARouter.getInstance().build("/app/home_page").withString("tab", "/product/index_fragment").navigation()
            finish()
        }
    }

    private fun initSuccessGoodsResult() {
        setContentView(R.layout.module_product_activity_pay_goods_result_success)
        viewHolder.setText(R.id.result_pay_price, "¥$price")
        // The result screen is not finished here, so going back from the order detail returns to
        // it.
        viewHolder.setClickListener(R.id.result_go_order) { v ->
            ARouter.getInstance().build("/product/order_detail")
                    .withString("orderId", orderId)
                    .navigation()
        }
    }

    private fun initFailCardResult() {
        setContentView(R.layout.module_product_activity_pay_result_fail)
    }

    private fun initFailGoodsResult() {
        setContentView(R.layout.module_product_activity_pay_result_goods_fail)
        viewHolder.setClickListener(R.id.result_go_order) { v ->
            ARouter.getInstance().build("/product/order_detail")
                    .withString("orderId", orderId)
                    .navigation()
        }
    }

    /**
     * Left empty because everything this screen shows comes from the injected extras.
     */
    override fun loadData() {
    }

}
