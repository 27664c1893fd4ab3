/*
 * Callbacks the personal-center presenter calls on its view: one per loaded bean, a logout notice,
 * and whether an Alipay account is bound.
 */
package com.alterix.module_my.presenter

import com.alterix.module_my.bean.PreRebateBean
import com.alterix.module_my.bean.RebateBean
import com.alterix.module_my.bean.UserBean
import tellebex.base.framework.mvp.Viewer

interface PersonCenterViewer : Viewer {
    fun updateMyInfo(responseBean: UserBean?)

    //我的收益
    fun setRebateInfo(responseBean: RebateBean?)

    //预计收益
    fun setPreRebateInfo(responseBean: PreRebateBean?)

    //退出登录
    fun logout()

    fun intoWithdraw(isBindAli: Boolean)
}
