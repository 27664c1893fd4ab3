package com.tellebex.module_login.dialog

import android.app.Activity

import com.tellebex.common_module.ui.window.BaseDialog
import com.tellebex.module_login.R

/**
 * 跳转微信: shown while the page hands over to WeChat for authorisation; the caller dismisses it.
 */
class JumpAppDialog constructor(activity: Activity) : BaseDialog(activity) {
    /**
     * Runs after BaseDialog's constructor, so the content view and the cancel flag set here
     * replace whatever it set.
     */
    init {
        setContentView(R.layout.module_login_dialog_jump_app)
        // Neither the back key nor a tap beside it closes it; it stays until WeChat answers.
        setCancelable(false)
    }
}
