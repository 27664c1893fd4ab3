/*
 * Receives the VIP page rows, header first, as built by VipCardListPresenter.
 */
package com.alterix.module_square.presenter

import tellebex.base.framework.mvp.Viewer
import tellebex.common.simplify.adapter.multi.IMultiData

interface VipCardListViewer: Viewer {

    fun updateData(list: List<IMultiData<*>>)
}
