/*
 * View callback receiving the whole card record, or null when the response held none.
 */
package com.alterix.module_square.module.detail.presenter

import com.alterix.common_res.utils.bean.CardOutVo
import tellebex.base.framework.mvp.Viewer

interface CardItemListViewer: Viewer {

    fun updateCardInfo(cardVo: CardOutVo?)
}
