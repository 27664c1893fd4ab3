/*
 * Builds the action buttons for an order and runs what each one does. getBottomButton picks label
 * strings from the order's refundStatus, status and card-product flag. It then wraps each label in
 * a ButtonVo whose click handler passes that same label to parseButtonAction. parseButtonAction
 * switches on the label text, so a label added in one place needs a matching branch in the other.
 * Actions either navigate through ARouter or call an Http order endpoint and, on success, post an
 * OrderRefreshEvent so listeners reload the order list.
 */
package com.alterix.module_product.module.order_list.utils

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.tellebex.common_impl.providers.ImplTopActivityProvider
import com.tellebex.common_module.ui.window.impl.MessageStyleDialog
import com.tellebex.common_service.utils.RouteHandle
import com.alterix.module_product.bean.OrderDetail
import com.alterix.module_product.bean.getPayPrice
import com.alterix.module_product.http.Http
import com.alterix.module_product.module.order_list.event.OrderRefreshEvent
import org.greenrobot.eventbus.EventBus
import java.net.URLEncoder
import tellebex.common.api_client_lib.callback.context.ResultContextResponse
import tellebex.common.api_client_lib.json.JSONResp
import tellebex.common.util_lib.ToastUtil

/**
 * 处理按钮文本内容以及点击事件内容
 */
object OptionButtonUtils {
    /**
     * Returns the labels in display order; a null detail matches no branch below and yields an
     * empty list.
     */
    fun getBottomButton(detail: OrderDetail?): List<ButtonVo> {
        // Besides refunded and cancelled orders, an order that carries a non-empty cardOrder
        // orderId but is not itself a card product also gets no buttons.
        if (detail?.refundStatus == "2" ||
                detail?.status == "cancel" ||
                (detail != null && detail.cardOrder?.orderId?.isNotEmpty() == true && !detail.isCardProduct)
        ) { // 退款成功、已取消的订单没有按钮
            return arrayListOf()
        }

        // 数据封装
        val data: MutableList<String> = arrayListOf()

        when {
            // Refund states "0" and "3" choose buttons by order status; statuses not listed here,
            // such as "completed", add nothing.
            detail?.refundStatus == "0" || detail?.refundStatus == "3" -> {
                when (detail?.status) {
                    "notPay" -> {
                        data.add("联系客服")
                        data.add("取消订单")
                        data.add("去付款")
                    }
                    "received" -> { // 已收货
                        data.add("查看物流")
                        // Card products offer contacting customer service in place of after-sales.
                        if (detail.isCardProduct) {
                            data.add("联系客服")
                        } else {
                            data.add("申请售后")
                        }
                    }
                    "delivered" -> { // 发货
                        data.add("查看物流")
                        if (detail.isCardProduct) {
                            data.add("联系客服")
                        } else {
                            data.add("申请售后")
                        }
                        // Confirming receipt is offered only while the order is delivered; once it
                        // is received this button is gone.
                        data.add("确认收货")
                    }
                    "paid" -> { // 已付款
                        data.add("联系客服")
                        // Example: refundStatus "3", status "paid" and a non-card product yield
                        // only "联系客服", because the refund button needs a refundStatus other than
                        // "3".
                        if (!detail.isCardProduct && detail.refundStatus != "3") { // 实物才会有申请退款
                            data.add("申请退款")
                        }
                    }
                }
            }
            detail?.refundStatus == "1" -> data.add("联系客服") // 退款中只能联系客服
        }


        // 生成button
        val result = ArrayList<ButtonVo>()
        data.forEach {
            // Each lambda captures its own label string, so clearing data afterwards does not
            // affect the handlers.
            result.add(ButtonVo(it) { v: View? -> parseButtonAction(detail, it) })
        }


        // 数据回收
        data.clear()

        return result
    }

    /**
     * Does nothing when no top activity is available, since the requests and the dialog below need
     * it as their context.
     */
    private fun parseButtonAction(detail: OrderDetail?, type: String) {
        val topActivity = ImplTopActivityProvider.getTopActivity() ?: return
        when (type) {
            "查看物流" -> {
                // Passes the whole order to the logistics page as a Serializable extra.
                ARouter.getInstance()
                        .build("/product/logistics")
                        .withSerializable("orderDetail", detail)
                        .navigation()
            }
            "联系客服", "申请售后" -> ARouter.getInstance().build("/user/service").navigation()
            "申请退款" -> {
                // On success the user is told the refund was submitted and the list is refreshed;
                // no failure override is given here.
                Http.refundOrder(detail?.orderId).execute(object : ResultContextResponse(topActivity, true) {
                    override fun onResponseSuccess(code: Int, resp: JSONResp?) {
                        ToastUtil.showToast("已提交退款申请，请耐心等待")
                        EventBus.getDefault().post(OrderRefreshEvent())
                    }
                })
            }
            "确认收货" -> {
                Http.receiptsOrder(detail?.orderId).execute(object : ResultContextResponse(topActivity, true) {
                    override fun onResponseSuccess(code: Int, resp: JSONResp?) {
                        ToastUtil.showToast("确认收货成功")
                        // 更新
                        EventBus.getDefault().post(OrderRefreshEvent())
                    }
                })
            }
            "去付款" -> { // 进行支付  去付款进行支付 先调用支付流程接口
                // Payment takes two steps. payOrder runs first, then its response's
                // paymentGatewayParameters are URL-encoded into an /event_pay/jump route with
                // payType wxpay, the price from getPayPrice, cardFlag true only when cardOrder has
                // a non-empty cardId, and jumpFlag false. RouteHandle then handles that route.
                Http.payOrder(detail?.orderId).execute(object : ResultContextResponse(topActivity, true) {
                    override fun onResponseSuccess(code: Int, resp: JSONResp?) {
                        "/event_pay/jump?payType=wxpay&orderId=${detail?.orderId}&price=${detail?.getPayPrice()}&cardFlag=${detail?.cardOrder?.cardId?.isNotEmpty() == true}&jumpFlag=${false}&payParams=${URLEncoder.encode(resp?.optString("paymentGatewayParameters"))}"
                                .apply { RouteHandle.handle(this) }
                    }
                })
            }
            "取消订单" -> {
                // The cancel request is sent only after the user confirms; the negative button has
                // no listener.
                MessageStyleDialog(topActivity)
                        .setMessage("是否取消订单")
                        .setNegativeButton("暂不取消", null)
                        .setPositiveButton("确定取消") {
                            Http.cancelOrder(detail?.orderId)
                                    .execute(object : ResultContextResponse(topActivity,true){
                                        override fun onResponseSuccess(code: Int, resp: JSONResp?) {
                                            ToastUtil.showToast("取消成功")
                                            // 刷新 更新数据
                                            EventBus.getDefault().post(OrderRefreshEvent())
                                        }

                                        // Unlike the other actions, a failed cancellation also
                                        // posts a refresh, so the list reloads either way.
                                        override fun onResponseFailure(code: Int, subCode: Int, message: String?) {
                                            // 失败时也刷新列表
                                            EventBus.getDefault().post(OrderRefreshEvent())
                                        }
                                    })
                        }.show()
            }
        }

    }
}
