/*
 * View contract for the payment result screen that adds nothing to Viewer.
 */
package com.alterix.module_product.module.pay_result.presenter

import tellebex.base.framework.mvp.Viewer

interface PayResultViewer : Viewer {
}
