/*
 * Creates card orders and picks one address for the card order screen. createOrder sends the order
 * request. On success it passes RouteHandle a route carrying the returned orderId, the caller's
 * price, cardFlag=true and the URL-encoded gateway parameters. requestDefaultAddress loads the
 * address list and pushes one entry to the viewer through updateAddress.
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

class CardOrderCreatePresenter constructor(viewer: CardOrderCreateViewer) : BaseViewPresenter<CardOrderCreateViewer>(viewer) {
    /**
     * 创建订单
     */
    fun createOrder(params: Params, price: String?) {
        Http.createCardOrder(params).execute(object : ResultContextResponse(activity, true) {
            override fun onResponseSuccess(code: Int, resp: JSONResp?) {
                // The route is built straight from the create response, so no separate pay request
                // is made. payParams is URL-encoded because it sits inside the query string.
                RouteHandle.handle(
                    "/event_pay/jump?payType=wxpay" +
                            "&orderId=" + resp?.optString("orderId") +
                            "&price=" + price +
                            "&cardFlag=true" +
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
                // A null or empty list returns without calling the viewer, so the screen keeps
                // whatever address it had.
                if (list.isNullOrEmpty()) return
                for (addressVo in list) {
                    // The first entry with type 2 wins, and if none has it list[0] is used. For
                    // example, types [1, 2, 2] send the second entry and [1, 3] send the first.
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
