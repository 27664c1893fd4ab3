/*
 * Runs three independent requests and hands each result to the bound ProductDetailViewer: the
 * product detail by spuId, the raw share QR bytes for a code, and the current user. Each method
 * builds an anonymous callback and executes its Http request with it, and every callback reaches
 * the viewer through a null-safe call.
 */
package com.alterix.module_product.module.product_detail.presenter

import com.tellebex.common_module.base.BaseViewPresenter
import com.alterix.module_product.bean.UserBean
import com.alterix.module_product.http.Http
import com.alterix.module_product.module.product_detail.bean.ProductDetailBean

import tellebex.common.api_client_lib.callback.context.PojoContextResponse

import thirdparty.http.lib.callback.EmptyResponse

import okhttp3.ResponseBody

class ProductDetailPresenter(viewer: ProductDetailViewer) :
    BaseViewPresenter<ProductDetailViewer>(viewer) {
    fun getProductDetail(spuId: String?) {
        val response = object : PojoContextResponse<ProductDetailBean>(activity, true, "spuInfo") {
            override fun onResponsePojo(code: Int, bean: ProductDetailBean?) {
                // A null detail bean is dropped, so the viewer is never told.
                bean?.let {
                    viewer?.setProductdetail(it)
                }
            }
        }
        Http.requestGoodDetail(spuId).execute(response)
    }

    override fun willDestroy() {

    }

    fun getShareQrCode(code: String?) {
        val response = object : EmptyResponse() {
            override fun onResponse(code: Int, body: ResponseBody?): Boolean {
                // The body is read on the callback's thread, and only the viewer call is posted to
                // the UI thread; bs is null when the body is.
                val bs = body?.bytes()
                runOnUiThread { viewer?.setQrcode(bs) }
                return true
            }
        }
        Http.getInviteCode(code).execute(response)
    }

    fun getUserInfo() {
        val response = object : PojoContextResponse<UserBean>(activity, false) {
            override fun onResponsePojo(code: Int, bean: UserBean?) {
                // Unlike getProductDetail, a null user bean is still passed on.
                viewer?.setUserInfo(bean)
            }
        }
        Http.myInfo().execute(response)
    }
}
