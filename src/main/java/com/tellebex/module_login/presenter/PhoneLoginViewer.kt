/*
 * Callbacks PhoneLoginPresenter drives through code sending, code checking and login; these unbind
 * prompts take no mobile.
 */
package com.tellebex.module_login.presenter

import tellebex.base.framework.mvp.Viewer

interface PhoneLoginViewer : Viewer {

    fun showInputVer(phone: String)

    fun showErrorTips(message: String?)

    fun showChangeMobile()

    fun showChangeWechat()

    fun goWxLogin(mobile: String, loginType: Int)

    fun loginSuccess()
}
