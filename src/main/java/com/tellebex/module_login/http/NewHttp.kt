/*
 * Builds the three login requests: sending a verification code, checking it, and logging in. Each
 * method packs its arguments into a fresh Params and returns the InvokeCallback from InvokeClient
 * without running it. Callers attach a response handler and call execute.
 */
package com.tellebex.module_login.http

import com.tellebex.common_api.live_api.Get_api_v1_sendCode
import com.tellebex.common_api.live_api.Get_api_v1_verifyCode
import com.tellebex.common_api.live_api.Post_api_v1_app_login
import com.tellebex.module_login.bean.WxAuthData
import tellebex.common.api_client_lib.data.Params
import tellebex.common.api_client_lib.request.InvokeCallback
import tellebex.common.api_client_lib.request.InvokeClient

object NewHttp {

    fun sendLoginVerifyCode(mobile: String): InvokeCallback<*> {
        val params = Params()
        params.put("mobile", mobile)
        return InvokeClient.with(Get_api_v1_sendCode::class.java)
            .newInvoke<Any>(params)
    }

    /**
     * mobile, login_type and flash_token are always sent, even when empty. The four WeChat fields
     * are added only when data is non-null. The argument order differs from the presenters'
     * wxLogin and shanYanLogin.
     */
    fun userLogin(
        mobile: String,
        data: WxAuthData?,
        shanYanToken: String,
        loginType: Int
    ): InvokeCallback<*> {
        val params = Params()
        params.put("mobile", mobile)
        params.put("login_type", loginType)
        params.put("flash_token", shanYanToken)
        if (data != null) {
            params.put("open_id", data.openId)
            params.put("union_id", data.unionId)
            params.put("nickname", data.nickName)
            params.put("head_image", data.headUrl)
        }
        return InvokeClient.with(Post_api_v1_app_login::class.java).newInvoke<Any>(params)
    }

    fun checkVerifyCode(mobile: String, code: String): InvokeCallback<*> {
        val params = Params()
        params.put("mobile", mobile)
        params.put("code", code)
        return InvokeClient.with(Get_api_v1_verifyCode::class.java)
            .newInvoke<Any>(params)
    }
}
