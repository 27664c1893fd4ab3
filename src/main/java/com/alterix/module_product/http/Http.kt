/*
 * Builds the product module's requests for goods, orders, user info, invite links, cards and
 * addresses, and returns the InvokeCallback that newInvoke yields without handling any response
 * here. Most calls fill a Params map and pick an API class by type. Detail and order-action calls
 * instead splice the id into a path given to withGet or withPost. Cancel and refund subclass
 * PostApi to send DELETE and PUT. The object keeps no state, so its calls may come in any order.
 */
package com.alterix.module_product.http

import com.tellebex.common_api.live_api.Get_api_goods_v1_spus
import com.tellebex.common_api.live_api.Get_api_order_v1_orders
import com.tellebex.common_api.live_api.Get_api_user_v1_invite
import com.tellebex.common_api.live_api.Get_api_user_v1_users
import com.tellebex.common_api.live_api.Post_api_card_v1_cards
import com.tellebex.common_api.live_api.Post_api_order_v1_express_trace
import com.tellebex.common_api.live_api.Post_api_order_v1_orders
import com.tellebex.common_api.live_api.Post_api_user_v1_createAddress
import com.tellebex.common_api.live_api.Post_api_user_v1_deleteAddress
import com.tellebex.common_api.live_api.Post_api_user_v1_getAddressList
import com.tellebex.common_api.live_api.Post_api_user_v1_setAddress

import okhttp3.Request
import okhttp3.RequestBody

import thirdparty.http.lib.core.PostApi
import thirdparty.http.lib.params.IParams

import tellebex.common.api_client_lib.data.Params
import tellebex.common.api_client_lib.request.InvokeCallback
import tellebex.common.api_client_lib.request.InvokeClient

object Http {
    /**
     * Pages goods fifteen at a time, continuing from lastSpuId; a null lastSpuId is put into
     * Params unchanged.
     */
    fun requestGoodsList(lastSpuId: String?): InvokeCallback<*> {
        val params = Params()
        params.put("lastSpuId", lastSpuId)
        params.put("limit", 15)
        return InvokeClient.with(Get_api_goods_v1_spus::class.java).newInvoke<Any>(params)
    }

    fun requestGoodDetail(spuId: String?): InvokeCallback<*> {
        // The spu id is templated into the path and no params are sent; a null id becomes the text
        // "null" in the URL.
        return InvokeClient.withGet("/api/goods/v1/spus/$spuId").newInvoke<Any>(null)
    }

    fun requestOrderDetail(orderId: String?): InvokeCallback<*> {
        return InvokeClient.withGet("/api/order/v1/orders/$orderId").newInvoke<Any>(null)
    }

    /**
     * Order pages hold twenty entries, filtered by status and continued from lastOrderId; both are
     * put as given, null included.
     */
    fun getOrderList(status: String?, lastOrderId: String?): InvokeCallback<*> {
        val params = Params()
        params.put("status", status)
        params.put("lastOrderId", lastOrderId)
        params.put("pageSize", 20)
        return InvokeClient.with(Get_api_order_v1_orders::class.java).newInvoke<Any>(params)
    }

    // 取消订单
    fun cancelOrder(orderId: String?): InvokeCallback<*> {
        // The anonymous PostApi only changes the request method. encryptParams ignores baseParams
        // and returns params with no form values and an empty GET URL, whose body is an empty JSON
        // object sent with DELETE.
        return InvokeClient.with(object : PostApi("/api/order/v1/orders/$orderId") {
            override fun encryptParams(baseParams: IParams?): IParams {
                return object : IParams {
                    override fun getFormValue(key: String): Any? {
                        return null
                    }

                    override fun buildGetUrl(): String {
                        return ""
                    }

                    override fun buildPostBody(): Request.Builder {
                        val requestBody = RequestBody.create(Params.JSON, "{}");
                        return Request.Builder().delete(requestBody)
                    }
                }
            }
        }).newInvoke<Any>(null)
    }

    // 确认收货
    fun receiptsOrder(orderId: String?): InvokeCallback<*> {
        return InvokeClient.withPost("/api/order/v1/orders/$orderId/receipts").newInvoke<Any>(null)
    }

    // 退款申请
    fun refundOrder(orderId: String?): InvokeCallback<*> {
        return InvokeClient.with(object : PostApi("/api/order/v1/orders/$orderId/refund") {
            override fun encryptParams(baseParams: IParams?): IParams {
                return object : IParams {
                    override fun getFormValue(key: String): Any? {
                        return null
                    }

                    override fun buildGetUrl(): String {
                        return ""
                    }

                    /**
                     * Same shape as cancelOrder, but the empty JSON body goes out with PUT to the
                     * refund path.
                     */
                    override fun buildPostBody(): Request.Builder {
                        val requestBody = RequestBody.create(Params.JSON, "{}");
                        return Request.Builder().put(requestBody)
                    }
                }
            }
        }).newInvoke<Any>(null)
    }

    // 查询快递信息
    fun requestExpressDetail(expressNumber: String?): InvokeCallback<*> {
        // Looks up one parcel by its expressNumber through the express-trace POST API.
        val params = Params()
        params.put("expressNumber", expressNumber)
        return InvokeClient.with(Post_api_order_v1_express_trace::class.java).newInvoke<Any>(params)
    }

    // 我的-个人信息
    fun myInfo(): InvokeCallback<*> {
        return InvokeClient.with(Get_api_user_v1_users::class.java).newInvoke<Any>(null)
    }

    // 获取邀请链接
    fun getInviteCode(goodsId: String?): InvokeCallback<*> {
        val params = Params()
        params.put("goodsId", goodsId)
        return InvokeClient.with(Get_api_user_v1_invite::class.java).newInvoke<Any>(params)
    }

    fun payOrder(id: String?): InvokeCallback<*> {
        val params = Params()
        params.put("id", id)
        // The order id is sent twice, once in the pays path and once as the id param.
        return InvokeClient.withGet("/api/order/v1/orders/$id/pays").newInvoke<Any>(params)
    }

    // 创建订单
    fun createOrder(params: Params): InvokeCallback<*> {
        // The caller supplies every order field; nothing is added here.
        return InvokeClient.with(Post_api_order_v1_orders::class.java).newInvoke<Any>(params)
    }

    // 创建卡片订单
    fun createCardOrder(params: Params): InvokeCallback<*> {
        return InvokeClient.with(Post_api_card_v1_cards::class.java).newInvoke<Any>(params)
    }

    // 添加、编辑地址
    fun createAddress(params: Params): InvokeCallback<*> {
        // One entry for add and edit. Params with no id form value go to createAddress. Any id,
        // for example "42", routes to setAddress.
        return InvokeClient.with(
            if (params.getFormValue("id") == null) {
                Post_api_user_v1_createAddress::class.java
            } else {
                Post_api_user_v1_setAddress::class.java
            }
        ).newInvoke<Any>(params)
    }

    /**
     * Requests only the first page of up to fifty addresses; later pages are never asked for.
     */
    fun getAddressList(): InvokeCallback<*> {
        val params = Params()
        params.put("page", 1)
        params.put("pageSize", 50)
        return InvokeClient.with(Post_api_user_v1_getAddressList::class.java).newInvoke<Any>(params)
    }

    fun deleteAddress(addressId: String?): InvokeCallback<*> {
        val params = Params()
        params.put("addressId", addressId)
        // The addressId is put as given, even when null.
        return InvokeClient.with(Post_api_user_v1_deleteAddress::class.java).newInvoke<Any>(params)
    }

}
