/*
 * Loads the user's rebate balance for the withdraw screen. It also sends cash-out requests after
 * checking the entered amount against a maximum given by the caller.
 */
package com.alterix.module_my.module.withdraw.presenter

import com.tellebex.common_module.base.BaseViewPresenter
import com.alterix.module_my.bean.UserBean
import com.alterix.module_my.http.Http

import tellebex.common.api_client_lib.callback.context.PojoContextResponse
import tellebex.common.api_client_lib.callback.context.ResultContextResponse
import tellebex.common.api_client_lib.json.JSONResp
import tellebex.common.util_lib.ToastUtil
import tellebex.common.util_lib.java.MathUtil

class WithdrawInputPresenter (viewer: WithdrawInputViewer): BaseViewPresenter<WithdrawInputViewer>(viewer) {
    fun getWithDrawInfo(){
        Http.getMyInfo().execute(object : PojoContextResponse<UserBean>(activity,true){
            override fun onResponsePojo(code: Int, userBean:UserBean?) {
                // The balance arrives as null when either the user or the wallet is missing.
                viewer?.setCapitalInfo(userBean?.wallet?.rebateMoney)
            }

        })
    }
    fun submitWithdrawInfo(cashOutAmount: String,max:Double){
        // The comparison is strict, so an amount equal to the maximum passes. For example, a
        // maximum of 50.0 with an input of "50" is sent.
        if(MathUtil.parseDouble(cashOutAmount) > max){
            ToastUtil.showToast("可提现金额不足")
            return
        }
        // amount is entered in yuan and sent in cents
        Http.cashOut(Math.round(MathUtil.parseDouble(cashOutAmount)*100).toInt()).execute(object : ResultContextResponse(activity,true){
                override fun onResponseSuccess(code: Int, resp: JSONResp?) {
                    viewer?.setCashOutResult()
                }

        })
    }

    override fun willDestroy() {

    }
}
