/*
 * A popup of share choices that passes the tapped choice to shareSelectListener and then closes;
 * the close icon and the shadow only close it.
 */
package com.alterix.module_product.module.product_detail.ui

import android.content.Context
import android.view.View

import com.tellebex.common_module.ui.window.BasePopupWindow
import com.alterix.module_product.R

class ShareProductPopWindow(context: Context) :
    BasePopupWindow(context, R.layout.module_product_share_product_dialog) {

    var shareSelectListener: ShareSelectListener? = null

    init {
        findViewById<View>(R.id.lin_share_weixin).setOnClickListener {
            shareSelectListener?.onShareWeiXin()
            dismiss()
        }
        findViewById<View>(R.id.lin_save_image).setOnClickListener {
            shareSelectListener?.onSaveImage()
            dismiss()
        }
        findViewById<View>(R.id.iv_close_dialog).setOnClickListener {
            dismiss()
        }
        findViewById<View>(R.id.base_shadow).setOnClickListener {
            dismiss()
        }
    }

    override fun getBackgroundShadow(): View {
        return findViewById(R.id.base_shadow)
    }

    override fun getContainer(): View {
        return findViewById(R.id.base_container)
    }

    /**
     * Clearing the listener on every dismissal means the caller must assign it again before each
     * showing; the click handlers call it before dismiss, so it is still set then.
     */
    override fun dismiss() {
        super.dismiss()
        shareSelectListener = null
    }
}
