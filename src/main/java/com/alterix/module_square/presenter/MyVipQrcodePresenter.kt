/*
 * Loads hot goods and user info together. Only when the user holds at least one card does it then
 * fetch an invite code image for the first goods and decode the bytes into a bitmap. The image
 * request is chained inside the first callback, so it starts only after both initial responses
 * succeed. The view gets user, goods, and either the bitmap or null.
 */
package com.alterix.module_square.presenter

import com.google.gson.reflect.TypeToken
import com.tellebex.common_module.base.BaseViewPresenter
import com.alterix.module_square.bean.Goods
import com.alterix.module_square.bean.UserBean
import com.alterix.module_square.http.Http
import okhttp3.ResponseBody
import thirdparty.http.lib.callback.EmptyResponse
import tellebex.common.api_client_lib.callback.context.MultiResultContextResponse
import tellebex.common.api_client_lib.json.JSONResp
import tellebex.common.api_client_lib.request.Request
import tellebex.common.util_lib.bitmap.BitmapUtil

class MyVipQrcodePresenter(viewer: MyVipQrcodeViewer) : BaseViewPresenter<MyVipQrcodeViewer?>(viewer) {

    fun requestVipQrcode() {
        Request.all(
            Http.requestHotGoods(),
            Http.getUserInfo()
        ).execute(object : MultiResultContextResponse(activity, true) {
            override fun onResponseSuccess(resps: Array<JSONResp>?) {
                val goodsList = resps?.get(0)?.toObject<List<Goods?>?>(object : TypeToken<List<Goods?>?>() {}, "spusList")
                val userBean = resps?.get(1)?.toObject<UserBean?>(UserBean::class.java)
                val goods: Goods? = if (goodsList.isNullOrEmpty()) null else goodsList[0]
                val count = userBean?.card?.count
                // count must be non-null and positive; a missing card or a zero count skips the
                // image request and reports a null image.
                if (count != null && count > 0) {
                    // When no goods was returned, spuId is passed as null.
                    Http.getInviteCode(goods?.spuId).execute(object : EmptyResponse() {
                        override fun onResponse(code: Int, body: ResponseBody?): Boolean {
                            val bitmap = BitmapUtil.Bytes2Bitmap(body?.bytes())
                            this@MyVipQrcodePresenter.runOnUiThread { viewer?.updateData(userBean, goods, bitmap) }
                            return true
                        }
                    })
                } else {
                    viewer?.updateData(userBean, goods, null)
                }
            }
        })
    }

    override fun willDestroy() {

    }
}
