/*
 * Loads the user's own cards and the general card list in parallel and builds the VIP page rows.
 * The header row shows the owned card with the latest expiry, or a non-VIP header when none is
 * owned. An optional title and one row per card entry follow it. RefreshResponseApply is set on
 * the second request only.
 */
package com.alterix.module_square.presenter

import com.google.gson.reflect.TypeToken
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.tellebex.common_module.base.BaseViewPresenter
import com.tellebex.common_module.ui.refresh.RefreshResponseApply
import com.tellebex.common_module.ui.refresh.RefreshStatus
import com.alterix.common_res.utils.bean.CardOutOutVo
import com.alterix.common_res.utils.bean.CardOutVo
import com.alterix.module_square.adapter.cell.Types
import com.alterix.module_square.http.Http
import tellebex.common.api_client_lib.callback.context.MultiResultContextResponse
import tellebex.common.api_client_lib.json.JSONResp
import tellebex.common.api_client_lib.request.Request
import tellebex.common.simplify.adapter.multi.BaseMultiData
import tellebex.common.simplify.adapter.multi.IMultiData

class VipCardListPresenter(viewer: VipCardListViewer?) : BaseViewPresenter<VipCardListViewer?>(viewer) {

    fun requestCardList(layout: SmartRefreshLayout?) {
        Request.all(
            Http.requestMyCardList(),
            Http.requestCardList().apply { setResponseApply(RefreshResponseApply(layout, RefreshStatus.REFRESH_DATA)) }
        ).execute(object : MultiResultContextResponse(activity, false) {
            override fun onResponseSuccess(resps: Array<JSONResp>?) {
                // reduce keeps the current best on ties, so with expireTimes 5, 9, 9 the first
                // card with 9 wins. The empty check is needed because reduce throws on an empty
                // list.
                val list = resps?.get(0)?.toObject<List<CardOutOutVo>>(object : TypeToken<List<CardOutOutVo>>() {}, "userCardList")
                // 获取到期时间最晚的 vip
                val vipHeader = if (list.isNullOrEmpty()) null else list.reduce { acc, vo ->
                    if (vo.expireTime > acc.expireTime) vo else acc
                }
                val cardList = resps?.get(1)?.toObject<List<CardOutVo>>(object : TypeToken<List<CardOutVo>>() {}, "cardList")
                val rows = mutableListOf<IMultiData<*>>()
                // A header row is always added first, so the list always has at least one row.
                if (vipHeader != null) {
                    rows.add(BaseMultiData(Types.TYPE_VIP_HEADER, vipHeader))
                }else {
                    // The non-VIP header carries null data, so its cell must not expect a card.
                    rows.add(BaseMultiData(Types.TYPE_NOT_VIP_HEADER, null))
                }
                // The title appears when at least one card group exists, even if every group's
                // showCardList is empty.
                if(!cardList.isNullOrEmpty()) {
                    rows.add(BaseMultiData(Types.TYPE_TITLE, "权益卡"))
                }
                // Each showCardList entry of each group becomes its own TYPE_CARD row, in response
                // order.
                cardList?.forEach {
                    it.showCardList?.forEach { card ->
                        rows.add(BaseMultiData(Types.TYPE_CARD, card))
                    }
                }
                viewer?.updateData(rows)
            }
        })
    }

    override fun willDestroy() {

    }
}
