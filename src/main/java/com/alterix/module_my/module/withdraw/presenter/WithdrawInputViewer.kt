/*
 * View side of the withdraw screen, showing the balance and the cash-out result.
 */
package com.alterix.module_my.module.withdraw.presenter

import tellebex.base.framework.mvp.Viewer

interface WithdrawInputViewer: Viewer        {
    fun setCapitalInfo(rebateMoney: Int?)
    fun setCashOutResult()
}
