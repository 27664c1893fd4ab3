/*
 * Confirms the purchase of a card passed in through the router's "card" extra. It shows the card's
 * name, validity, price, coupons, goods and HTML description. On buy it checks login, and for
 * cards with goods it also checks for an address, before sending Params to createOrder. The
 * address field is the shared state: updateAddress sets it and switches the address layouts. The
 * address comes either from loadData's default-address request or from the address list returned
 * under request code 256. An OrderPaySuccessEvent closes the screen.
 */
package com.alterix.module_product.module.order_create

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.JsonObject
import com.tellebex.common_impl.utils.UserUtils
import com.tellebex.common_module.base.BaseBarActivity
import com.tellebex.common_module.extensions.toMoneyDiv100
import com.tellebex.common_module.utils.SpanUtils
import com.alterix.common_res.utils.bean.CardVo
import com.alterix.module_product.R
import com.alterix.module_product.event.OrderPaySuccessEvent
import com.alterix.module_product.module.address.bean.AddressVo
import com.alterix.module_product.module.address.bean.getFullAddress
import com.alterix.module_product.module.order_create.presenter.CardOrderCreatePresenter
import com.alterix.module_product.module.order_create.presenter.CardOrderCreateViewer

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import tellebex.base.framework.mvp.PresenterLifeCycle
import tellebex.common.api_client_lib.data.Params
import tellebex.common.util_lib.ToastUtil

@Route(path = "/product/card_order_sure")
class CardOrderCreateActivity : BaseBarActivity(), CardOrderCreateViewer {

    override fun getActivity(): Activity {
        return this
    }

    /**
     * The delivery address sent with the order. It stays null until updateAddress receives one,
     * and buy requires it only when isNeedAddress is true.
     */
    var address: AddressVo? = null

    /**
     * Filled from the "card" intent extra by the inject call in setView; it stays null when that
     * extra is missing.
     */
    @Autowired(name = "card")
    @JvmField
    var card: CardVo? = null

    @PresenterLifeCycle
    internal var presenter = CardOrderCreatePresenter(this)

    override fun setView(mSavedInstanceState: Bundle?) {
        setContentView(R.layout.module_product_activity_card_order_create)
        // This must run before the lines below read card, or every card field would still be null.
        ARouter.getInstance().inject(this)
        setTitle("确认订单")
        findViewById<TextView>(R.id.goods_card_name).text = card?.cardName + card?.name
        findViewById<TextView>(R.id.goods_card_period).text = "有效期" + card?.validityPeriod + "天"
        findViewById<TextView>(R.id.goods_card_price).text = "¥${card?.price?.toMoneyDiv100()}"
        // Indices 0 to 1 cover only the leading "¥" character of the price string.
        findViewById<TextView>(R.id.order_pay_price).text =
                SpanUtils.spanFontSize("¥${card?.price?.toMoneyDiv100()}", 0, 1, 12)

        // One builder serves both sections. A coupon named A with count 2 adds "Ax2张\n". A null or
        // empty coupon list leaves the builder empty, which hides item1.
        var builder = StringBuilder()
        card?.let {
            it.couponList?.let { coupons ->
                for (coupon in coupons) {
                    builder.append(coupon.couponName)
                            .append("x")
                            .append(coupon.count)
                            .append("张")
                            .append("\n")
                }
            }
        }
        findViewById<TextView>(R.id.order_card_detail_msg1).text = builder
        findViewById<LinearLayout>(R.id.order_card_detail_item1).visibility =
                if (builder.isEmpty()) View.GONE else View.VISIBLE

        // Resetting here keeps the coupon text out of the goods section and out of its emptiness
        // test.
        builder.clear()
        card?.let {
            it.goodsList?.let { goodsList ->
                for (goods in goodsList) {
                    // Goods lines carry no "张" unit, so goods B with count 3 gives "Bx3\n".
                    builder.append(goods.goodsName)
                            .append("x")
                            .append(goods.count)
                            .append("\n")
                }
            }
        }
        findViewById<TextView>(R.id.order_card_detail_msg2).text = builder
        findViewById<LinearLayout>(R.id.order_card_detail_item2).visibility =
                if (builder.isEmpty()) View.GONE else View.VISIBLE

        findViewById<TextView>(R.id.order_card_detail_msg3).text =
                Html.fromHtml(card?.description ?: "")
        // Elvis binds tighter than <=, so this reads (length ?: 0) <= 0. It hides item3 for a null
        // card, a null description or an empty description.
        findViewById<LinearLayout>(R.id.order_card_detail_item3).visibility =
                if (card == null || card?.description == null ||
                        card?.description?.length ?: 0 <= 0
                )
                    View.GONE
                else
                    View.VISIBLE
        // The checks run in order. If the user is not logged in, it routes to the login page and
        // stops. Otherwise a missing required address shows a toast and stops.
        findViewById<TextView>(R.id.buy_btn).setOnClickListener {
            if (!UserUtils.isLogin()) {
                ARouter.getInstance().build("/login/page").navigation()
                return@setOnClickListener
            }
            if (isNeedAddress() && address == null) {
                ToastUtil.showToast("请选择地址")
                return@setOnClickListener
            }
            val param = Params()
            param.put("cardId", card?.cardId)
            param.put("itemId", card?.itemId)
            if (this.address != null) {
                val obj = JsonObject()
                obj.addProperty("address", address?.address)
                obj.addProperty("city", address?.city)
                obj.addProperty("district", address?.district)
                obj.addProperty("street", address?.address)
                obj.addProperty("province", address?.province)
                obj.addProperty("receiverName", address?.receiverName)
                obj.addProperty("tel", address?.tel)
                param.put("address", obj)
            }
            presenter.createOrder(param, card?.price?.toMoneyDiv100())
        }
        // Sets the first address layout: both layouts are hidden for a card without goods,
        // otherwise the empty prompt shows.
        updateAddress(null)
    }

    private fun isNeedAddress(): Boolean {
        // True only for a non-null card whose goods list is non-null and non-empty; loadData
        // repeats the same test inline.
        return card != null && card?.goodsList != null && card?.goodsList!!.isNotEmpty()
    }

    /**
     * There are three states. When no address is needed, both layouts are hidden. When one is
     * needed but null, the empty prompt shows. Otherwise the receiver details show. Tapping either
     * visible layout opens the address chooser.
     */
    override fun updateAddress(address: AddressVo?) {
        this.address = address
        if (!isNeedAddress()) {
            findViewById<RelativeLayout>(R.id.layout_order_address_empty).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.layout_order_address).visibility = View.GONE
        } else if (address == null) {
            findViewById<RelativeLayout>(R.id.layout_order_address_empty).visibility =
                    View.VISIBLE
            findViewById<RelativeLayout>(R.id.layout_order_address).visibility = View.GONE

            findViewById<RelativeLayout>(R.id.layout_order_address_empty).setOnClickListener {
                chooseAddress()
            }
        } else {
            findViewById<RelativeLayout>(R.id.layout_order_address_empty).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.layout_order_address).visibility = View.VISIBLE

            findViewById<TextView>(R.id.order_user_phone).text = address.tel
            findViewById<TextView>(R.id.order_user_name).text = address.receiverName
            findViewById<TextView>(R.id.order_user_address).text = address.getFullAddress()

            findViewById<RelativeLayout>(R.id.layout_order_address).setOnClickListener {
                chooseAddress()
            }
        }
    }

    private fun chooseAddress() {
        // Request code 256 must match the check in onActivityResult.
        ARouter.getInstance().build("/product/address_list")
                .navigation(this, 256)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // resultCode is not checked. The address changes only when the returned extras hold an
        // AddressVo under "address", so a return without data keeps the current address.
        if (requestCode == 256) {
            val addressVo = data?.extras?.getSerializable("address")
            if (addressVo is AddressVo) {
                this.updateAddress(addressVo)
            }
        }
    }

    override fun loadData() {
        // Only cards with goods ask the presenter for a default address. updateAddress, from
        // CardOrderCreateViewer, is the entry point for an address on this screen.
        if (card != null && card?.goodsList != null && card?.goodsList!!.isNotEmpty()) {
            presenter.requestDefaultAddress()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOrderPaySuccessEvent(event: OrderPaySuccessEvent) {
        this.finish()
    }
}
