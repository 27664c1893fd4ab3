/*
 * View side of the capital detail list, receiving the possibly null response with its refresh
 * status.
 */
package com.alterix.module_my.module.withdraw.presenter

import com.tellebex.common_module.ui.refresh.RefreshStatus
import com.alterix.module_my.bean.CaptialDetailBean

import tellebex.base.framework.mvp.Viewer

interface CapitalDetailViewer: Viewer           {
    fun setCapitalDetailInfo(bean: CaptialDetailBean?, status: RefreshStatus?)
}
