/*
 * View side of the authentication screen, told when details are saved and when they load.
 */
package com.alterix.module_my.module.withdraw.presenter

import com.alterix.module_my.bean.UserIdCardInfoBean

import tellebex.base.framework.mvp.Viewer

interface AuthenticationViewer: Viewer           {
    fun setSubmitInfo()
    fun setUserAliInfo(bean: UserIdCardInfoBean?)
}
