/*
 * Callbacks through which ProductDetailPresenter delivers the non-null product detail and the
 * possibly null QR image bytes and user info.
 */
package com.alterix.module_product.module.product_detail.presenter

import com.alterix.module_product.bean.UserBean
import com.alterix.module_product.module.product_detail.bean.ProductDetailBean

import tellebex.base.framework.mvp.Viewer

interface ProductDetailViewer:Viewer {
    fun setProductdetail(productDetail: ProductDetailBean)
    fun setQrcode(qrcode: ByteArray?)
    fun setUserInfo(userInfo: UserBean?)
}
