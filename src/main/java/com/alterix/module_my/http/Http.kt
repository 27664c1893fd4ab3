/*
 * Gathers this module's network calls in one stateless singleton, so they can be called in any
 * order. Each function builds an optional Params map, binds it to an endpoint class through
 * InvokeClient.with, and returns the InvokeCallback from newInvoke<Any> to the caller. The
 * response type is left as Any, so callers must interpret the result themselves.
 */
package com.alterix.module_my.http

import com.tellebex.common_api.live_api.Get_api_user_v1_alipayInfo
import com.tellebex.common_api.live_api.Get_api_user_v1_rebate
import com.tellebex.common_api.live_api.Get_api_user_v1_rebates
import com.tellebex.common_api.live_api.Get_api_user_v1_userPreRebate
import com.tellebex.common_api.live_api.Get_api_user_v1_users
import com.tellebex.common_api.live_api.Get_api_user_v1_withdraws
import com.tellebex.common_api.live_api.Post_api_user_v1_alipayInfo
import com.tellebex.common_api.live_api.Post_api_user_v1_inviteeList
import com.tellebex.common_api.live_api.Post_api_user_v1_transToAlipay
import tellebex.common.api_client_lib.data.Params
import tellebex.common.api_client_lib.request.InvokeCallback
import tellebex.common.api_client_lib.request.InvokeClient

object Http {

    // 获取个人信息
    fun getMyInfo(): InvokeCallback<*> {
        // Passing null instead of a Params object means this request carries no arguments; the
        // other parameterless calls below do the same.
        return InvokeClient.with(Get_api_user_v1_users::class.java)
            .newInvoke<Any>(null)
    }

    //  获取结算数据
    fun getMyRebates(): InvokeCallback<*> {
        return InvokeClient.with(Get_api_user_v1_rebate::class.java)
            .newInvoke<Any>(null)
    }

    //收入中心 -- 预计收入
    fun getMyPreRebates(): InvokeCallback<*> {
        return InvokeClient.with(Get_api_user_v1_userPreRebate::class.java)
            .newInvoke<Any>(null)
    }

    //我的粉丝
    fun getFans(pageNo: Int, userId: String?): InvokeCallback<*> {
        val params = Params()
        params.put("userId", userId)
        params.put("page", pageNo)
        // The page size is fixed at 20 here, so callers only advance pageNo. userId may be null
        // and is put into the map as given.
        params.put("pageSize", 20)
        return InvokeClient.with(Post_api_user_v1_inviteeList::class.java)
            .newInvoke<Any>(params)
    }

    //存储用户实名认证信息
    fun saveIdCardInfo(idCardNo: String, userName: String, alipayNo: String): InvokeCallback<*> {
        val params = Params()
        params.put("identity", idCardNo)
        params.put("name", userName)
        params.put("alipay_id", alipayNo)
        return InvokeClient.with(Post_api_user_v1_alipayInfo::class.java)
            .newInvoke<Any>(params)
    }

    // 申请提现
    fun cashOut(amount: Int): InvokeCallback<*> {
        val params = Params()
        // The amount is sent as the Int the caller passes. No range or sign check is done before
        // the request.
        params.put("amount", amount)

        return InvokeClient.with(Post_api_user_v1_transToAlipay::class.java)
            .newInvoke<Any>(params)
    }


    //获取提现详情
    fun withDrawDetail(withdrawNo: String): InvokeCallback<*> {
        val params = Params()
        params.put("withdrawNo", withdrawNo)
        // This uses the same endpoint class as getCapitalList. The only difference is the
        // withdrawNo parameter.
        return InvokeClient.with(Get_api_user_v1_withdraws::class.java)
            .newInvoke<Any>(params)
    }

    fun getCapitalList(): InvokeCallback<*> {
        // This uses the same endpoint as withDrawDetail but sends no params.
        return InvokeClient.with(Get_api_user_v1_withdraws::class.java)
            .newInvoke<Any>(null)
    }

    fun getDayIncomeInfo(type: Int, start: String?, end: String?): InvokeCallback<*> {

        val params = Params()

        // Types 0, 3, 4, 5 and 6 send isRebated 0, and types 1 and 2 send 1. Any other type adds
        // no isRebated key at all, so type 7 requests only the time range.
        when (type) {
            0, 3, 4, 5, 6 -> params.put("isRebated", 0)
            1, 2 -> params.put("isRebated", 1)
        }

        // start and end may be null and are passed through unchanged.
        params.put("startTime", start)
        params.put("endTime", end)

        return InvokeClient.with(Get_api_user_v1_rebates::class.java)
            .newInvoke<Any>(params)
    }


    //获取用户支付宝信息
    fun getUserAliPayInfo(): InvokeCallback<*> {
        return InvokeClient.with(Get_api_user_v1_alipayInfo::class.java)
            .newInvoke<Any>(null)
    }
}
