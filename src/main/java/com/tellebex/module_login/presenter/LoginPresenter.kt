/*
 * Runs the wxLogin and shanYanLogin requests and turns the server's result code into a viewer
 * action. Both send the same login request through NewHttp.userLogin. Each registers its own set
 * of non-zero codes and dispatches to its own checker. That checker either completes login or asks
 * the viewer to switch flow or show an unbind prompt. loginSuccess stores the returned user in the
 * shared login data provider, then tells the viewer and posts a LoginEvent.
 */
package com.tellebex.module_login.presenter

import com.tellebex.common_api.result.ImplResult
import com.tellebex.common_module.base.BaseViewPresenter
import com.tellebex.common_service.events.LoginEvent
import com.tellebex.common_service.providers.ILoginDataProvider
import com.tellebex.common_service.utils.RouteServiceManager
import com.tellebex.module_login.bean.WxAuthData
import com.tellebex.module_login.http.NewHttp
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import thirdparty.http.lib.data.Result
import tellebex.common.api_client_lib.callback.context.ResultContextResponse
import tellebex.common.api_client_lib.json.JSONResp

class LoginPresenter(viewer: LoginViewer) :
    BaseViewPresenter<LoginViewer>(viewer) {

    fun wxLogin(shanYanToken: String, mobile: String, data: WxAuthData?, loginType: Int) {
        // The arguments are passed on as mobile, data, token, type, which is not the order wxLogin
        // receives them in.
        NewHttp.userLogin(mobile, data, shanYanToken, loginType)
            .execute(object : ResultContextResponse(activity, true) {
                override fun onResponseSuccess(code: Int, resp: JSONResp) {
                    if (viewer != null) {
                        checkWxLoginCode(resp, mobile)
                    }
                }

                // The codes registered here match the non-zero branches of checkWxLoginCode.
                override fun jsonToResult(code: Int, json: JSONObject): Result {
                    return ImplResult(json)
                        .addWhiteCode(100007, 100010)
                }
            })
    }

    /**
     *  100003	系统检测从未登陆过，需要调取微信三方登陆判断是否为老手机号更换新手机，不能更换到其他老手机号上
     *  100007	系统未检测到从未登陆过，直接发送验证码即可 无返回值
     *  100009 已绑定其他微信，需要解绑
     *  100010 已绑定其他手机号，需要解绑
     */
    internal fun checkWxLoginCode(resp: JSONResp, mobile: String) {
        // mobile comes from the caller, not the response. Any code other than 0, 100007 or 100010
        // falls to the empty branch, and the viewer gets no call.
        when (resp.result.code()) {
            0 -> loginSuccess(resp)
            100007 ->
                // 跳转手机号登录
                if (viewer != null) {
                    viewer.goPhoneLogin(true)
                }
            100010 ->
                // 已绑定其他手机号，需要解绑
                if (viewer != null) {
                    viewer.showChangeMobile(mobile)
                }
            else -> {
            }
        }
    }

    fun shanYanLogin(token: String, mobile: String, data: WxAuthData?, loginType: Int) {
        NewHttp.userLogin(mobile, data, token, loginType)
            .execute(object : ResultContextResponse(activity, true) {
                override fun onResponseSuccess(code: Int, resp: JSONResp) {
                    if (viewer != null) {
                        checkShanYanLoginCode(resp)
                    }
                }

                // Registers every non-zero code that checkShanYanLoginCode branches on.
                override fun jsonToResult(code: Int, json: JSONObject): Result {
                    return ImplResult(json)
                        .addWhiteCode(
                            100003, 100007,
                            100009, 100010
                        )
                }
            })
    }

    /**
     *  100003	系统检测从未登陆过，需要调取微信三方登陆判断是否为老手机号更换新手机，不能更换到其他老手机号上
     *  100007	系统未检测到从未登陆过，直接发送验证码即可 无返回值
     *  100009 已绑定其他微信，需要解绑
     *  100010 已绑定其他手机号，需要解绑
     */
    private fun checkShanYanLoginCode(resp: JSONResp) {
        // Unlike checkWxLoginCode, the mobile handed to the viewer is read from the response body,
        // so it is the server's value rather than one the caller held.
        val mobile = resp.optString("mobile")
        when (resp.result.code()) {
            0 -> loginSuccess(resp)
            100007 ->
                // 跳转手机号登录, as the WeChat login does for the same code
                if (viewer != null) {
                    viewer.goPhoneLogin(true)
                }
            100003 ->
                // 要微信三方登陆判断是否为老手机号更换新手机，不能更换到其他老手机号上
                if (viewer != null) {
                    viewer.goWxLogin(mobile, 1)
                }
            100009 ->
                // 已绑定其他微信，需要解绑
                if (viewer != null) {
                    viewer.showChangeWechat(mobile)
                }
            100010 ->
                // 已绑定其他手机号，需要解绑
                if (viewer != null) {
                    viewer.showChangeMobile(mobile)
                }
            else -> {
            }
        }
    }

    /**
     * jwt: string 用户token标识
     * mobile: 手机号
     * name：用户昵称
     * head_image: 用户图像  string
     */
    private fun loginSuccess(resp: JSONResp) {
        // This is an unchecked cast: if the route yields null or another type, it throws before
        // anything is stored.
        val loginProvider = RouteServiceManager.provide("/p_login/user_data") as ILoginDataProvider
        // The whole data object is kept as JSON alongside the individual fields read from the
        // response.
        loginProvider.setLoginUserJson(resp.result.data())
        loginProvider.setMobile(resp.optString("mobile"))
        loginProvider.setToken(resp.optString("jwt"))
        loginProvider.setName(resp.optString("name"))
        loginProvider.setHeadImage(resp.optString("head_image"))
        loginProvider.setUserId(resp.optString("userId"))
        if (viewer != null) {
            viewer.loginSuccess()
        }
        // Posted after the provider is filled, so handlers of the event can read the stored user.
        // It is posted even when the viewer is gone.
        EventBus.getDefault().post(LoginEvent(true))
    }

    override fun willDestroy() {}
}
