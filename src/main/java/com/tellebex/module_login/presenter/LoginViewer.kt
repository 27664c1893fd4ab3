/*
 * Callbacks LoginPresenter drives after a login response: switching flow, unbind prompts, and
 * success.
 */
package com.tellebex.module_login.presenter

import tellebex.base.framework.mvp.Viewer

interface LoginViewer : Viewer {

    fun goWxLogin(mobile: String, loginType: Int)

    fun goPhoneLogin(fromWechatLogin: Boolean)

    fun showChangeWechat(mobile: String)

    fun showChangeMobile(mobile: String)

    fun loginSuccess()
}
