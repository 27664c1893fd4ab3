/*
 * Callbacks for the two choices offered by ShareProductPopWindow.
 */
package com.alterix.module_product.module.product_detail.ui

interface ShareSelectListener {
    //分享给好友
    fun onShareWeiXin()

    //保存图片
    fun onSaveImage()
}
