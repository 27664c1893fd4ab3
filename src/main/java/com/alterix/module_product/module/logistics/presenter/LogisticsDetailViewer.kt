/*
 * Viewer callback that receives logistics entries, possibly null, from
 * LogisticsDetailPresenter.requestLogistics.
 */
package com.alterix.module_product.module.logistics.presenter

import com.alterix.module_product.module.logistics.bean.LogisticsCell

import tellebex.base.framework.mvp.Viewer

interface LogisticsDetailViewer : Viewer {
    fun updateLogistics(list: List<LogisticsCell>?)
}
