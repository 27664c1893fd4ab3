/*
 * Presenter for the payment result screen that keeps its viewer and does nothing on destroy.
 */
package com.alterix.module_product.module.pay_result.presenter

import com.tellebex.common_module.base.BaseViewPresenter

class PayResultPresenter(viewer: PayResultViewer) : BaseViewPresenter<PayResultViewer>(viewer) {

    override fun willDestroy() {
    }
}
