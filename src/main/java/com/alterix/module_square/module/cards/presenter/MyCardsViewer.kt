/*
 * Lets the presenter hand the screen card rows, or null, to display.
 */
package com.alterix.module_square.module.cards.presenter

import tellebex.base.framework.mvp.Viewer
import tellebex.common.simplify.adapter.multi.IMultiData

interface MyCardsViewer : Viewer {
    fun updateCards(list: List<IMultiData<*>>?)
}
