/*
 * Drives login by phone number in three steps. sendVerifyCode validates the number and requests a
 * code, checkVer checks the code the user entered, and on success phoneLogin sends the login
 * request. checkStatusCode then maps the result code to a viewer action. loginSuccess stores the
 * returned user in the shared login data provider before notifying the viewer and posting a
 * LoginEvent.
 */
package com.tellebex.module_login.presenter

import com.tellebex.common_api.result.ImplResult
import com.tellebex.common_module.base.BaseViewPresenter
import com.tellebex.common_module.utils.PhoneUtils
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
import tellebex.common.util_lib.ToastUtil
import tellebex.common.util_lib.java.TextUtil

class PhoneLoginPresenter(viewer: PhoneLoginViewer) :
    BaseViewPresenter<PhoneLoginViewer>(viewer) {

    fun sendVerifyCode(phoneNumber: String) {
        // Validation happens before any request, and a rejected number only shows a toast. An
        // empty string gets the first prompt, and any other rejected input gets the second.
        if (PhoneUtils.checkPhoneNumber(phoneNumber)) {
            NewHttp.sendLoginVerifyCode(phoneNumber)
                .execute(object : ResultContextResponse(activity, true) {
                    override fun onResponseSuccess(code: Int, resp: JSONResp) {
                        ToastUtil.showToast("验证码发送成功")
                        if (viewer != null) {
                            viewer.showInputVer(phoneNumber)
                        }
                    }
                })
        } else {
            ToastUtil.showToast(if (TextUtil.isEmpty(phoneNumber)) "请输入手机号" else "请输入正确的手机号")
        }
    }

    fun checkVer(phoneNumber: String, ver: String, data: WxAuthData?) {
        NewHttp.checkVerifyCode(phoneNumber, ver)
            .execute(object : ResultContextResponse(activity, true) {
                override fun onResponseSuccess(code: Int, resp: JSONResp?) {
                    // The verify response is not read. The login type is 3 without WeChat data and
                    // 4 with it, so a plain phone login sends 3.
                    phoneLogin(phoneNumber, data, if (data == null) 3 else 4)
                }

                override fun onResponseFailure(code: Int, failCode: Int, message: String?) {
                    // super runs first so the base failure handling still applies. message may be
                    // null and goes to the viewer as is.
                    super.onResponseFailure(code, failCode, message)
                    if (viewer != null) {
                        viewer.showErrorTips(message)
                    }
                }
            }.apply { noToast() })
    }

    fun phoneLogin(mobile: String, data: WxAuthData?, loginType: Int) {
        // flash_token is sent as an empty string on this path.
        NewHttp.userLogin(mobile, data, "", loginType)
            .execute(object : ResultContextResponse(activity, true) {
                override fun onResponseSuccess(code: Int, resp: JSONResp) {
                    checkStatusCode(mobile, resp)
                }

                override fun jsonToResult(code: Int, json: JSONObject?): Result {
                    // Matches the non-zero branches of checkStatusCode. Unlike the other
                    // presenter, 100007 is not registered here.
                    return ImplResult(json).addWhiteCode(100003, 100009, 100010)
                }
            })
    }

    /**
     *  100003	系统检测从未登陆过，需要调取微信三方登陆判断是否为老手机号更换新手机，不能更换到其他老手机号上
     *  100007	系统未检测到从未登陆过，直接发送验证码即可 无返回值
     *  100009 已绑定其他微信，需要解绑
     *  100010 已绑定其他手机号，需要解绑
     */
    internal fun checkStatusCode(mobile: String, resp: JSONResp) {
        // Unlike LoginPresenter, the unbind prompts get no mobile, and the WeChat redirect passes
        // login type 4. Unlisted codes do nothing.
        when (resp.result.code()) {
            0 -> loginSuccess(resp)
            100003 ->
                // 要微信三方登陆判断是否为老手机号更换新手机，不能更换到其他老手机号上
                viewer?.goWxLogin(mobile, 4)
            100009 ->
                // 已绑定其他微信，需要解绑
                viewer?.showChangeWechat()
            100010 ->
                // 已绑定其他手机号，需要解绑
                viewer?.showChangeMobile()
            else -> {}
        }
    }

    /**
     * jwt : 用户token标识
     * userId : 用户唯一标识
     * name : 用户昵称
     * head_image  : 头像
     */
    private fun loginSuccess(resp: JSONResp) {
        // Same unchecked cast and order as LoginPresenter.loginSuccess: provider first, then
        // viewer, then the event, which is posted even without a viewer.
        val loginProvider = RouteServiceManager.provide("/p_login/user_data") as ILoginDataProvider
        loginProvider.setLoginUserJson(resp.result.data())
        loginProvider.setMobile(resp.optString("mobile"))
        loginProvider.setToken(resp.optString("jwt"))
        loginProvider.setName(resp.optString("name"))
        loginProvider.setHeadImage(resp.optString("head_image"))
        loginProvider.setUserId(resp.optString("userId"))
        if (viewer != null) {
            viewer.loginSuccess()
        }
        EventBus.getDefault().post(LoginEvent(true))
    }

    override fun willDestroy() {}
}
