/*
 * Checks identity and Alipay details and saves them to the server, and also loads the saved
 * details back. Each successful result goes to the viewer.
 */
package com.alterix.module_my.module.withdraw.presenter

import com.tellebex.common_module.base.BaseViewPresenter
import com.alterix.module_my.bean.UserIdCardInfoBean
import com.alterix.module_my.http.Http

import tellebex.common.api_client_lib.callback.context.PojoContextResponse
import tellebex.common.api_client_lib.callback.context.ResultContextResponse
import tellebex.common.api_client_lib.json.JSONResp
import tellebex.common.util_lib.ToastUtil
import tellebex.common.util_lib.java.TextUtil

class AuthenticationPresenter (viewer: AuthenticationViewer): BaseViewPresenter<AuthenticationViewer>(viewer) {
    fun submit(idCardNo: String, name: String, alipay: String){
        // The checks run in order and stop at the first failure, which is reported by toast, so no
        // request is sent until every field passes.
        if(TextUtil.isEmpty(idCardNo)){
            ToastUtil.showToast("请输入身份证号")
            return
        }
        // Only inputs shorter than 11 characters are rejected here, so any longer value is sent to
        // the server as entered.
        if(idCardNo.length < 11){
            ToastUtil.showToast("请输入正确的身份证号")
            return
        }
        if(TextUtil.isEmpty(name)){
            ToastUtil.showToast("请输入您的真实姓名")
            return
        }
        if(TextUtil.isEmpty(alipay)){
            ToastUtil.showToast("请输入您的支付宝账号")
            return
        }
        Http.saveIdCardInfo(idCardNo, name, alipay).execute(object  : ResultContextResponse(activity,true){
            override fun onResponseSuccess(code: Int, jsonResp: JSONResp) {

                // The viewer reference is nullable, so this callback does nothing once the view is
                // gone.
                viewer?.setSubmitInfo()
            }

        })
    }

    fun getUserAliPayInfo(){
        Http.getUserAliPayInfo().execute(object : PojoContextResponse<UserIdCardInfoBean>(activity,true){
            override fun onResponsePojo(code: Int, bean: UserIdCardInfoBean?) {
                // The bean may be null, and it is passed on unchecked for the viewer to handle.
                viewer?.setUserAliInfo(bean)
            }

        })

    }
    override fun willDestroy() {
    }
}
