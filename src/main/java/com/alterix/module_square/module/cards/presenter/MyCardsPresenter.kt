/*
 * Fetches the user's card list over HTTP and turns it into adapter rows for MyCardsViewer.
 * requestMyCards attaches the caller's StatusViewHelper to the request. When a response arrives,
 * it gives each card a background based on its position and passes the rows to the viewer.
 */
package com.alterix.module_square.module.cards.presenter

import com.tellebex.common_module.base.BaseViewPresenter
import com.tellebex.common_module.ui.refresh.StatusViewResponseApply
import com.tellebex.common_module.ui.status_view.StatusViewHelper
import com.alterix.common_res.utils.bean.CardBgIds
import com.alterix.common_res.utils.bean.CardOutOutVo
import com.alterix.module_square.adapter.cell.Types
import com.alterix.module_square.http.Http
import tellebex.common.api_client_lib.callback.context.PojoContextResponse
import tellebex.common.simplify.adapter.multi.BaseMultiData
import tellebex.common.simplify.adapter.multi.IMultiData

class MyCardsPresenter(viewer: MyCardsViewer) : BaseViewPresenter<MyCardsViewer>(viewer) {

    override fun willDestroy() {}

    /**
     * 请求卡券信息
     */
    fun requestMyCards(statusViewHelper: StatusViewHelper?) {
        val callback = Http.requestMyCardList()
        callback.setResponseApply(StatusViewResponseApply(statusViewHelper))
        callback.execute(object : PojoContextResponse<List<CardOutOutVo>>(activity, false, "userCardList") {
                    override fun onResponsePojo(code: Int, o: List<CardOutOutVo>?) {
                        val listData: MutableList<IMultiData<*>> = ArrayList()
                        // A null body leaves the list empty, and updateCards still receives that
                        // empty list.
                        o?.forEach { cardOutVo ->
                            cardOutVo.bgResourceId = CardBgIds.getResourceId(listData.size)
                            listData.add(BaseMultiData(Types.TYPE_MY_CARD, cardOutVo))
                        }
                        viewer?.updateCards(listData)
                    }
                })
    }
}
