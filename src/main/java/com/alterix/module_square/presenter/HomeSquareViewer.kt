/*
 * Receives the full ordered row list built by HomeSquarePresenter, with the user row first.
 */
package com.alterix.module_square.presenter

import tellebex.base.framework.mvp.Viewer
import tellebex.common.simplify.adapter.multi.IMultiData

interface HomeSquareViewer : Viewer {

    fun updateData(infoList: List<IMultiData<*>>)
}
