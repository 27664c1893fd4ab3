/*
 * Creates goods orders and starts payment through two chained requests. createOrderAndPay posts
 * the order, reads data.order.orderId from the response and passes it to payOrder. payOrder
 * requests payment and routes to the pay page with cardFlag=false. requestDefaultAddress picks one
 * address for the viewer the same way the card presenter does.
 */
package com.alterix.module_product.module.order_create.presenter

import com.tellebex.common_module.base.BaseViewPresenter
import com.tellebex.common_service.utils.RouteHandle
import com.alterix.module_product.http.Http
import com.alterix.module_product.module.address.bean.AddressVo
import java.net.URLEncoder
import tellebex.common.api_client_lib.callback.context.PojoContextResponse
import tellebex.common.api_client_lib.callback.context.ResultContextResponse
import tellebex.common.api_client_lib.data.Params
import tellebex.common.api_client_lib.json.JSONResp
import tellebex.common.util_lib.ToastUtil

class GoodsOrderCreatePresenter constructor(viewer: GoodsOrderCreateViewer) : BaseViewPresenter<GoodsOrderCreateViewer>(viewer) {
    /**
     * 创建订单，并且立即支付
     */
    fun createOrderAndPay(params: Params, price: String) {
        Http.createOrder(params).execute(object : ResultContextResponse(activity, true) {
            override fun onResponseSuccess(code: Int, resp: JSONResp?) {
                // A missing resp, data object, order object or orderId each yields null, which
                // leads to the toast instead of a pay request.
                val orderId = resp?.dataJsonObjectHelper?.toObj("order")?.optString("orderId")
                if (null != orderId) {
                    payOrder(orderId, price)
                } else {
                    ToastUtil.showToast("创建订单失败")
                }
            }
        })
    }

    /**
     * 支付
     */
    fun payOrder(orderId: String, price: String?) {
        // Can also be called on its own for an order that already exists. The route uses the
        // orderId passed in, and only payParams comes from this pay response.
        Http.payOrder(orderId).execute(object : ResultContextResponse(activity, true) {
            override fun onResponseSuccess(code: Int, resp: JSONResp?) {
                RouteHandle.handle(
                    "/event_pay/jump?payType=wxpay" +
                            "&orderId=" + orderId +
                            "&price=" + price +
                            "&cardFlag=false" +
                            "&payParams=${URLEncoder.encode(resp?.optString("paymentGatewayParameters"))}"
                )

            }
        })
    }

    /**
     * 获取默认地址
     */
    fun requestDefaultAddress() {
        Http.getAddressList().execute(object : PojoContextResponse<List<AddressVo>>(activity, true, "list") {
            override fun onResponsePojo(i: Int, list: List<AddressVo>?) {
                // With a null or empty list the viewer is not called. Otherwise the first type-2
                // entry is sent, or list[0] if there is none.
                if (list.isNullOrEmpty()) return
                for (addressVo in list) {
                    if (addressVo.type == 2) {
                        viewer?.updateAddress(addressVo)
                        return
                    }
                }

                viewer?.updateAddress(list[0])
            }
        })
    }

    override fun willDestroy() {

    }
}
