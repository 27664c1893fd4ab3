/*
 * Fetches a card's detail through a response bound to the presenter's activity and hands the whole
 * CardOutVo to the view without filtering its entries.
 */
package com.alterix.module_square.module.detail.presenter

import com.tellebex.common_module.base.BaseViewPresenter
import com.alterix.common_res.utils.bean.CardOutVo
import com.alterix.module_square.http.Http
import tellebex.common.api_client_lib.callback.context.PojoContextResponse

class CardItemListPresenter(viewer: CardItemListViewer?) : BaseViewPresenter<CardItemListViewer?>(viewer) {

    fun requestDetail(cardId: String?) {
        Http.requestCardDetail(cardId).execute(object : PojoContextResponse<CardOutVo>(activity, true, "card") {
            override fun onResponsePojo(code: Int, cardOutVo: CardOutVo?) {
                // A null body is forwarded as null, so updateCardInfo must cope with it.
                viewer?.updateCardInfo(cardOutVo)
            }
        })
    }

    override fun willDestroy() {
    }
}
