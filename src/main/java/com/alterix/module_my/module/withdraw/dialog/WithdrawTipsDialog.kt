/*
 * Shows a tips dialog that is 80dp narrower than the screen and closes when its close control is
 * tapped.
 */
package com.alterix.module_my.module.withdraw.dialog

import android.content.Context
import android.view.View

import com.tellebex.common_module.ui.window.BaseDialog
import com.alterix.module_my.R

import tellebex.common.util_lib.device.DensityUtil

class WithdrawTipsDialog constructor(context: Context) : BaseDialog(context){
    init {
        setContentView(R.layout.module_my_dialog_withdraw_tips)
        // The width is written into the existing layout params, so the requestLayout call below is
        // needed for it to take effect.
        viewHolder.get<View>(R.id.dialogRootView).layoutParams.width = DensityUtil.getScreenWidth() - DensityUtil.dip2px(80f)
        viewHolder.get<View>(R.id.dialogRootView).requestLayout()

        viewHolder.setClickListener(R.id.dialog_close, View.OnClickListener {
            dismiss()
        })
    }

}
