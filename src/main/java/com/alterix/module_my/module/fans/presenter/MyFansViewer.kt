/*
 * Receives a fetched fans page plus the refresh status that says whether it replaces or extends
 * the list.
 */
package com.alterix.module_my.module.fans.presenter

import com.tellebex.common_module.ui.refresh.RefreshStatus
import com.alterix.module_my.module.fans.bean.FansVo
import tellebex.base.framework.mvp.Viewer

interface MyFansViewer : Viewer {
    fun setUserFans(vo: FansVo?, result: RefreshStatus?)
}
