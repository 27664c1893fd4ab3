/*
 * Drives the personal-center screen through PersonCenterViewer. requestMyInfo first checks login
 * and then starts three unchained requests, for profile, rebate and estimated-rebate data, and
 * each reply goes straight to its own viewer method. getUserAliInfo turns the Alipay-info reply
 * into a boolean for intoWithdraw, and logout only notifies the view.
 */
package com.alterix.module_my.presenter

import com.tellebex.common_api.result.ImplResult
import com.tellebex.common_impl.utils.UserUtils
import com.tellebex.common_module.base.BaseViewPresenter
import com.tellebex.common_service.utils.RouteHandle
import com.alterix.module_my.bean.PreRebateBean
import com.alterix.module_my.bean.RebateBean
import com.alterix.module_my.bean.UserBean
import com.alterix.module_my.http.Http
import org.json.JSONObject
import thirdparty.http.lib.data.Result
import tellebex.common.api_client_lib.callback.context.PojoContextResponse
import tellebex.common.api_client_lib.callback.context.ResultContextResponse
import tellebex.common.api_client_lib.json.JSONResp
import tellebex.common.util_lib.ToastUtil

class PersonCenterPresenter(viewer: PersonCenterViewer) : BaseViewPresenter<PersonCenterViewer>(viewer) {

    override fun willDestroy() {
    }

    fun requestMyInfo() {
        // Without a login no request is sent. The login route is opened and the method returns, so
        // the view keeps what it showed.
        if (!UserUtils.isLogin()) {
            RouteHandle.handle("/login/page")
            return
        }

        //用户信息
        Http.getMyInfo()
                .execute(object : PojoContextResponse<UserBean?>(activity, false) {

                    override fun onResponsePojo(i: Int, responseBean: UserBean?) {
                        viewer?.updateMyInfo(responseBean)
                    }
                })


        Http.getMyRebates()
                .execute(object : PojoContextResponse<RebateBean?>(activity, false) {
                    override fun onResponsePojo(i: Int, responseBean: RebateBean?) {
                        viewer?.setRebateInfo(responseBean)
                    }
                })


        //预计收益
        Http.getMyPreRebates()
                .execute(object : PojoContextResponse<PreRebateBean?>(activity, false) {


                    override fun onResponsePojo(i: Int, responseBean: PreRebateBean?) {
                        viewer?.setPreRebateInfo(responseBean)
                    }
                })
    }

    fun getUserAliInfo() {
        Http.getUserAliPayInfo()
                .execute(object : ResultContextResponse(activity, true) {
                    override fun onResponseSuccess(code: Int, response: JSONResp?) {
                        // Only a parsed result whose code() is 0 gives true; a null response or
                        // null result gives false.
                        viewer?.intoWithdraw(response?.result?.let {
                            it.code() == 0
                        } ?: false)
                    }

                    // The code 110000 is added to the ImplResult white codes before the reply is
                    // handled.
                    override fun jsonToResult(code: Int, json: JSONObject?): Result {
                        return ImplResult(json)
                                .addWhiteCode(110000)
                    }
                })
    }

    fun logout() {
        // This only shows the toast and hands the rest to the view; nothing here clears user state
        // or calls the server.
        ToastUtil.showToast("退出成功")
        viewer?.logout()
    }
}
