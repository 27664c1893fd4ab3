/*
 * Builds request handles for the user, invite, banner, card and hot-goods endpoints through
 * InvokeClient. Each method makes a Params, fills it only where the endpoint takes arguments,
 * binds it to an endpoint class or a path, and returns the untyped InvokeCallback from newInvoke
 * to the caller. The object keeps no state, so the methods can be called in any order. getUserInfo
 * is the only method that passes null instead of a Params.
 */
package com.alterix.module_square.http

import com.tellebex.common_api.live_api.Get_api_banner_v1_banners
import com.tellebex.common_api.live_api.Get_api_card_v1_cards
import com.tellebex.common_api.live_api.Get_api_card_v1_mycards
import com.tellebex.common_api.live_api.Get_api_goods_v1_hot_spus
import com.tellebex.common_api.live_api.Get_api_user_v1_invite
import com.tellebex.common_api.live_api.Get_api_user_v1_users
import com.tellebex.common_api.live_api.Post_api_card_v1_cards
import tellebex.common.api_client_lib.data.Params
import tellebex.common.api_client_lib.request.InvokeCallback
import tellebex.common.api_client_lib.request.InvokeClient

object Http {
    /**
     * 获取用户信息
     */
    fun getUserInfo(): InvokeCallback<*> = InvokeClient.with(Get_api_user_v1_users::class.java)
        .newInvoke<Any>(null)

    /**
     * 获取邀请码
     */
    fun getInviteCode(goodsId: String?): InvokeCallback<*> {
        // goodsId is put as given, so a null id reaches Params unchanged.
        val params = Params()
        params.put("goodsId", goodsId)
        return InvokeClient.with(Get_api_user_v1_invite::class.java)
            .newInvoke<Any>(params)
    }

    /*请求banner列表*/
    fun requestBannerList(): InvokeCallback<*> {
        val params = Params()
        // The scene value is fixed at 2; callers cannot pick another one.
        params.put("scene", 2)
        return InvokeClient.with(Get_api_banner_v1_banners::class.java)
            .newInvoke<Any>(params)
    }

    /**
     * 请求卡片列表
     */
    fun requestCardList(): InvokeCallback<*> {
        // This sends an empty Params, not null as getUserInfo does.
        val params = Params()
        return InvokeClient.with(Get_api_card_v1_cards::class.java)
            .newInvoke<Any>(params)
    }

    /**
     * 请求热门商品列表
     */
    fun requestHotGoods(): InvokeCallback<*> {
        val params = Params()
        return InvokeClient.with(Get_api_goods_v1_hot_spus::class.java)
            .newInvoke<Any>(params)
    }

    /**
     * 请求我的卡片列表
     */
    fun requestMyCardList(): InvokeCallback<*> {
        val params = Params()
        return InvokeClient.with(Get_api_card_v1_mycards::class.java)
            .newInvoke<Any>(params)
    }

    /**
     * 请求卡片详情
     */
    fun requestCardDetail(cardId: String?): InvokeCallback<*> {
        // Params stays empty because the card id travels only in the path.
        val params = Params()
        // A null cardId is interpolated as the text "null", which gives /api/card/v1/cards/null.
        return InvokeClient.withGet("/api/card/v1/cards/${cardId}")
            .newInvoke<Any>(params)
    }

    /**
     * 创建卡片订单
     */
    fun createCardOrder(params: Params): InvokeCallback<*> = InvokeClient.with(Post_api_card_v1_cards::class.java).newInvoke<Any>(params)
}
