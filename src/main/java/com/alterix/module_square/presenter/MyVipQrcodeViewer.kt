/*
 * Receives the user, the first hot goods and the invite image; the image is null whenever the user
 * holds no card.
 */
package com.alterix.module_square.presenter

import android.graphics.Bitmap
import com.alterix.module_square.bean.Goods
import com.alterix.module_square.bean.UserBean
import tellebex.base.framework.mvp.Viewer

interface MyVipQrcodeViewer: Viewer {

    fun updateData(userBean: UserBean?, goods: Goods?, qrcodeImage: Bitmap?)
}
