/*
 * Fetches one card's detail and shows only the entry in its showCardList whose itemId matches; a
 * missing response, list or match leaves the view untouched.
 */
package com.alterix.module_square.module.detail.presenter

import com.tellebex.common_module.base.BaseViewPresenter
import com.alterix.common_res.utils.bean.CardOutVo
import com.alterix.module_square.http.Http
import tellebex.common.api_client_lib.callback.PojoResponse

class CardDetailPresenter(viewer: CardDetailViewer?) :
    BaseViewPresenter<CardDetailViewer?>(viewer) {

    fun requestDetail(cardId: String?, itemId: String?) {
        Http.requestCardDetail(cardId).execute(object : PojoResponse<CardOutVo?>("card") {
            override fun onResponsePojo(code: Int, cardOutVo: CardOutVo?) {
                // find returns the first match, so if itemIds repeat, only the earliest entry is
                // shown.
                val cardVo = cardOutVo?.showCardList?.find { it.itemId == itemId } ?: return
                viewer?.updateCardInfo(cardVo)
            }
        })
    }

    override fun willDestroy() {

    }
}
