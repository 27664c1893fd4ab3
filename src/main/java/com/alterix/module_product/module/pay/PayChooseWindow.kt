/*
 * A bottom-style popup that lets the user pick one of two payment types and then reports the
 * confirmed choice to a listener. Tapping a row stores the type in payType and marks only that row
 * selected; the pay button reads payType and calls the matching listener method. TYPE_WEIXIN is
 * preselected on creation. Dismissing clears the listener, so callers must assign
 * paySelectListener again each time they reuse the window.
 */
package com.alterix.module_product.module.pay

import android.content.Context
import android.view.View
import com.tellebex.common_module.ui.window.BasePopupWindow
import com.alterix.module_product.R

/**
 * 请求支付窗口
 */
class PayChooseWindow(context: Context) : BasePopupWindow(context, R.layout.module_product_dialog_pay_choose) {

    var paySelectListener: PaySelectListener? = null

    /**
     * Holds 0 only until init runs, then whichever type choosePay last stored.
     */
    var payType: Int = 0

    companion object{
        val TYPE_ALIPAY = 1
        val TYPE_WEIXIN: Int = 2
    }

    init {
        findViewById<View>(R.id.pay_alipay_rel).setOnClickListener { choosePay(TYPE_ALIPAY) }
        findViewById<View>(R.id.pay_weixin_rel).setOnClickListener { choosePay(TYPE_WEIXIN)}
        findViewById<View>(R.id.pay_btn).setOnClickListener { v -> requestPay(payType) }
        findViewById<View>(R.id.dialog_close).setOnClickListener { v -> dismiss() }
        // Runs after the listeners are attached, so the window opens with the weixin row
        // highlighted and payType set to 2.
        choosePay(TYPE_WEIXIN)
    }

    private fun choosePay(payType: Int) {
        this.payType = payType

        val weixin = findViewById<View>(R.id.pay_weixin_rel)
        // Both flags are recomputed together so exactly one row is selected for either known type.
        weixin.isSelected = payType == TYPE_WEIXIN

        val alipay = findViewById<View>(R.id.pay_alipay_rel)
        alipay.isSelected = payType == TYPE_ALIPAY
    }

    /**
     * Any type other than 1 or 2 falls through and does nothing; a null listener also makes the
     * tap a no-op.
     */
    private fun requestPay(type: Int) {
        if (type == TYPE_ALIPAY) {
            paySelectListener?.onAliPay()
        } else if (type == TYPE_WEIXIN) {
            paySelectListener?.onWeiXinPay()
        }
    }

    override fun getBackgroundShadow(): View {
        return findViewById(R.id.base_shadow)
    }

    override fun getContainer(): View {
        return findViewById(R.id.base_container)
    }

    override fun dismiss() {
        super.dismiss()
        // Cleared after the base dismiss, so a pay tap after closing cannot reach the old
        // listener.
        paySelectListener = null
    }
}
