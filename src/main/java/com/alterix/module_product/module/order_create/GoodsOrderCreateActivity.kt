/*
 * Shows an order confirmation screen for one product received through the "goods" route extra,
 * lets the user set a quantity and a delivery address, and submits order creation and payment
 * through the presenter. setView injects goods, renders the unit price and the total, and
 * recomputes the total whenever CountAddView reports a new count. The address starts empty and
 * changes only through updateAddress, a viewer callback that also runs when the address-list
 * screen returns under request code 256; loadData asks the presenter for the default address. The
 * buy button checks login and address, then builds a Params body with a remark, an address object
 * and a one-item goods list and hands it to the presenter with the formatted total. An
 * OrderPaySuccessEvent delivered on the main thread closes the screen.
 */
package com.alterix.module_product.module.order_create

import android.app.Activity
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.tellebex.common_impl.utils.UserUtils
import com.tellebex.common_module.base.BaseBarActivity
import com.tellebex.common_module.extensions.toMoneyDiv100
import com.tellebex.common_module.helper.ViewHolder
import com.tellebex.common_module.utils.SpanUtils
import com.alterix.module_product.R
import com.alterix.module_product.event.OrderPaySuccessEvent
import com.alterix.module_product.module.address.bean.AddressVo
import com.alterix.module_product.module.address.bean.getFullAddress
import com.alterix.module_product.module.order_create.presenter.GoodsOrderCreatePresenter
import com.alterix.module_product.module.order_create.presenter.GoodsOrderCreateViewer
import com.alterix.module_product.module.product_detail.bean.ProductDetailBean
import com.alterix.module_product.ui.CountAddView

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import tellebex.base.framework.mvp.PresenterLifeCycle
import tellebex.common.api_client_lib.data.Params
import tellebex.common.util_lib.ToastUtil
import tellebex.common.util_lib.java.MathUtil

@Route(path = "/product/goods_order_sure")
class GoodsOrderCreateActivity : BaseBarActivity(), GoodsOrderCreateViewer {

    @PresenterLifeCycle
    internal var presenter = GoodsOrderCreatePresenter(this)

    /**
     * Filled by ARouter.getInstance().inject(this) in setView and null when the extra is missing,
     * so reads go through safe calls.
     */
    @Autowired(name = "goods")
    @JvmField
    var goods: ProductDetailBean? = null

    /**
     * Null until an address is chosen; the buy button refuses to submit while it is null.
     */
    var address: AddressVo? = null

    override fun getActivity(): Activity {
        return this
    }

    override fun setView(savedInstanceState: Bundle?) {
        setContentView(R.layout.module_product_activity_goods_order_create)
        // Must run before goods is read below; otherwise goods is still null and every field shows
        // the fallback.
        ARouter.getInstance().inject(this)

        title = "确认下单"


        val holder = ViewHolder.getHolder(this.findViewById(R.id.goods_layout))
        // Only the first image is shown; an empty or null images list, or null goods, falls back
        // to the default drawable.
        holder.loadImage(R.id.goods_pic, goods?.images?.getOrNull(0), R.drawable.lb_cm_default_image)
        holder.setText(R.id.goods_name, goods?.name)
        // VIP goods show vipPrice as the main price and the regular price struck through; other
        // goods hide the second label.
        if (goods?.isVip == true) {
            holder.setText(R.id.goods_price, "会员价 ¥${goods?.vipPrice?.toMoneyDiv100()}")
            holder.setVisible(R.id.goods_origin_price, true)
            holder.setText(R.id.goods_origin_price, "¥${goods?.price?.toMoneyDiv100()}")
            val tvOriginPrice = holder.getView<TextView>(R.id.goods_origin_price)
            // The OR adds strike-through while keeping the flags already set on the paint.
            tvOriginPrice.paintFlags = tvOriginPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        } else {
            holder.setVisible(R.id.goods_origin_price, false)
            holder.setText(R.id.goods_price, "¥${goods?.price?.toMoneyDiv100()}")
        }

        // The unit price is vipPrice for VIP goods and price otherwise; the same choice is
        // repeated in the count listener and at submit, so all three must stay in step.
        val price = if (goods?.isVip == true) goods?.vipPrice else goods?.price
        val payPrice = MathUtil.parseFloat(price)
        val tvOrderPayPrice = this.findViewById<TextView>(R.id.order_pay_price)
        tvOrderPayPrice.text =
            SpanUtils.spanFontSize("¥${(payPrice).toMoneyDiv100()}",
                0,
                1,
                12)


        // Total = unit price × count; for example, price "1999" with count 3 gives 5997 before
        // toMoneyDiv100 formats it.
        this.findViewById<CountAddView>(R.id.goods_count_add).listener = object :
            CountAddView.OnCountChangeListener {
            override fun change(count: Int) {
                val price = if (goods?.isVip == true) goods?.vipPrice else goods?.price
                val payPrice = MathUtil.parseFloat(price) * count
                val tvOrderPayPrice = this@GoodsOrderCreateActivity.findViewById<TextView>(R.id.order_pay_price)
                tvOrderPayPrice.text =
                    SpanUtils.spanFontSize("¥${(payPrice).toMoneyDiv100()}",
                        0,
                        1,
                        12)
            }
        }

        this.findViewById<TextView>(R.id.buy_btn).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // A guest is sent to the login page and nothing is submitted; this screen stays
                // open underneath.
                if (!UserUtils.isLogin()) {
                    ARouter.getInstance()
                        .build("/login/page")
                        .navigation()
                    return
                }

                // Without an address the order is not sent and a toast asks the user to choose
                // one.
                if (address == null) {
                    ToastUtil.showToast("请选择地址")
                    return
                }

                val param = Params()

                val remark = this@GoodsOrderCreateActivity.findViewById<EditText>(R.id.order_remarks)
                param.put("remark", remark.text.toString())
                param.put("buyType", "immediacy")
                // No discounts are ever sent; the field is always an empty array.
                param.put("discounts", JsonArray())
                val addressObj = JsonObject()
                addressObj.addProperty("address", address?.address)
                addressObj.addProperty("city", address?.city)
                addressObj.addProperty("district", address?.district)
                addressObj.addProperty("street", address?.address)
                addressObj.addProperty("province", address?.province)
                addressObj.addProperty("receiverName", address?.receiverName)
                addressObj.addProperty("tel", address?.tel)
                param.put("address", addressObj)

                // Only this one product goes in the list, with the current count, its spuId and
                // the skuId of its first SKU.
                val goodsList = JsonArray()
                val goodsObject = JsonObject()
                val goodsCount =
                    this@GoodsOrderCreateActivity.findViewById<CountAddView>(R.id.goods_count_add).count
                goodsObject.addProperty("count", goodsCount)
                goodsObject.addProperty("spuId", goods?.spuId)
                goodsObject.addProperty("skuId", goods?.skus?.get(0)?.skuId)
                goodsList.add(goodsObject)
                param.put("goodsList", goodsList)


                // The total is recomputed from the count at submit time rather than read back from
                // the label.
                val price = if (goods?.isVip == true) goods?.vipPrice else goods?.price
                val payPrice = MathUtil.parseFloat(price) * goodsCount
                presenter.createOrderAndPay(param, payPrice.toMoneyDiv100())
            }
        })




        // Starts with the empty-address layout and its tap handler; a later updateAddress call can
        // replace it.
        updateAddress(null)
    }

    /**
     * Stores the address and switches between the empty and filled layouts; each branch sets a
     * click handler on the layout it shows, so both open the chooser.
     */
    override fun updateAddress(address: AddressVo?) {
        this.address = address
        if (address == null) {
            findViewById<RelativeLayout>(R.id.layout_order_address_empty).visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.layout_order_address).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.layout_order_address_empty).setOnClickListener {
                chooseAddress()
            }
        } else {
            findViewById<RelativeLayout>(R.id.layout_order_address_empty).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.layout_order_address).visibility = View.VISIBLE
            findViewById<TextView>(R.id.order_user_phone).text = address.tel
            findViewById<TextView>(R.id.order_user_name).text = address.receiverName
            findViewById<TextView>(R.id.order_user_address).text =
                address.getFullAddress()
            findViewById<RelativeLayout>(R.id.layout_order_address).setOnClickListener {
                chooseAddress()
            }
        }
    }

    /**
     * Request code 256 ties this launch to the check in onActivityResult.
     */
    private fun chooseAddress() {
        ARouter.getInstance()
            .build("/product/address_list")
            .navigation(this, 256)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // resultCode is not checked: any result whose extras hold an AddressVo under "address"
        // updates the screen, while a result with no data leaves the address unchanged.
        if (requestCode == 256) {
            val address = data?.extras?.getSerializable("address")
            if (address is AddressVo) {
                updateAddress(address)
            }
        }
    }


    /**
     * Asks the presenter for the default address.
     */
    override fun loadData() {
        presenter.requestDefaultAddress()
    }


    /**
     * Closes the order screen once a payment-success event is posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOrderPaySuccessEvent(event: OrderPaySuccessEvent) {
        finish()
    }
}
