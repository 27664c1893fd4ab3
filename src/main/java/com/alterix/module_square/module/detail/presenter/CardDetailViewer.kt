/*
 * View callback receiving the single card entry chosen by CardDetailPresenter.
 */
package com.alterix.module_square.module.detail.presenter

import com.alterix.common_res.utils.bean.CardVo
import tellebex.base.framework.mvp.Viewer

interface CardDetailViewer: Viewer {

    fun updateCardInfo(cardVo: CardVo)
}
