/*
 * Callback for the payment type confirmed in PayChooseWindow.
 */
package com.alterix.module_product.module.pay

interface PaySelectListener {
    fun onWeiXinPay()
    fun onAliPay()
}
