/*
 * Renders one purchasable card cell and runs its purchase flow. bindView fills name, price,
 * validity and button text from a CardVo, and a tap on the cell opens the card detail route. A tap
 * on the buy button checks login, reloads the card detail, picks the entry with the same itemId
 * and passes it to payNow. payNow either opens the order confirmation page or, for a logged-in
 * user, calls createOrder, whose success reply becomes a payment route handed to RouteHandle.
 */
package com.alterix.module_square.adapter.cell

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.alibaba.android.arouter.launcher.ARouter
import com.tellebex.common_impl.providers.ImplTopActivityProvider
import com.tellebex.common_impl.utils.UserUtils
import com.tellebex.common_module.extensions.toMoneyDiv100
import com.tellebex.common_module.helper.ViewHolder
import com.alterix.common_res.utils.bean.CardOutVo
import com.alterix.common_res.utils.bean.CardVo
import com.alterix.module_square.R
import com.alterix.module_square.http.Http

import java.net.URLEncoder

import tellebex.common.api_client_lib.callback.PojoResponse
import tellebex.common.api_client_lib.callback.context.ResultContextResponse
import tellebex.common.api_client_lib.data.Params
import tellebex.common.api_client_lib.json.JSONResp
import tellebex.common.simplify.adapter.multi.BaseMultiAdapter
import tellebex.common.simplify.adapter.multi.IAdapterHelper
import tellebex.common.simplify.adapter.multi.IMultiData
import com.tellebex.common_service.utils.RouteHandle

class CardAdapterHelper : IAdapterHelper<CardVo> {
    override fun viewType(): Int {
        return Types.TYPE_CARD
    }

    override fun changeObject(o: Any): CardVo {
        return o as CardVo
    }

    override fun newView(context: Context, group: ViewGroup, position: Int): View {
        return LayoutInflater.from(context)
            .inflate(R.layout.module_square_item_cell_card, group, false)
    }

    override fun bindView(cellView: View, position: Int, vo: CardVo?) {
        val holder = ViewHolder.getHolder(cellView)
        // The background is set only when both vo and its cardBgResourceId are non-null; otherwise
        // setImageResource is not called for this bind.
        vo?.cardBgResourceId
            ?.let { holder.setImageResource(R.id.card_bg, it) }

        // String templates print a null vo or null field as the text "null", so a missing name
        // shows as "null null".
        holder.setText(R.id.card_name, "${vo?.cardName} ${vo?.name}")
        holder.setText(R.id.card_price, "${vo?.price?.toMoneyDiv100()}")
        holder.setText(R.id.card_validity, "有效期  ${vo?.validityPeriod}天")
        holder.setText(R.id.card_buy,
            if (vo != null && vo.isPurchased) "立即续费" else "立即开通")

        holder.setClickListener {
            ARouter.getInstance().build("/square/card_detail")
                .withSerializable("card", vo)
                .withString("cardId", vo?.cardId)
                .withString("itemId", vo?.itemId)
                .navigation()
        }

        holder.setClickListener(R.id.card_buy) {
            if (!UserUtils.isLogin()) {
                ARouter.getInstance().build("/login/page").navigation()
                return@setClickListener
            }
            // Payment uses freshly fetched data, not the bound vo. Inside the inline forEach,
            // return leaves onResponsePojo at the first entry whose itemId matches. If no entry
            // matches or showCardList is null, nothing happens.
            Http.requestCardDetail(vo?.cardId)
                .execute(object : PojoResponse<CardOutVo>("card") {
                    override fun onResponsePojo(code: Int, outVo: CardOutVo?) {
                        outVo?.showCardList?.forEach {
                            if (it.itemId == vo?.itemId) {
                                payNow(it)
                                return
                            }
                        }
                    }
                })
        }
    }

    /**
     * Public entry point, so it checks login itself instead of relying on the buy button's check.
     */
    fun payNow(vo: CardVo?) {
        // A card with goods goes to the confirmation page with the whole CardVo. This branch does
        // no login check.
        if (vo != null && !vo.goodsList.isNullOrEmpty()) {
            ARouter.getInstance()
                .build("/product/card_order_sure")
                .withSerializable("card", vo)
                .navigation()
            return
        }

        if (UserUtils.isLogin()) {
            val params = Params()
            params.put("cardId", vo?.cardId)
            params.put("itemId", vo?.itemId)
            // The price is converted here, before the request, because the payment route needs it
            // and the order reply is only read for orderId and gateway parameters.
            createOrder(params, vo?.price?.toMoneyDiv100())
        } else ARouter.getInstance().build("/login/page").navigation()
    }

    private fun createOrder(params: Params, price: String?) {
        Http.createCardOrder(params)
            .execute(object : ResultContextResponse(ImplTopActivityProvider.getTopActivity(), true) {
                override fun onResponseSuccess(i: Int, resp: JSONResp?) {
                    // Only payParams is URL-encoded, so any & or = in the gateway string cannot
                    // split the query. orderId and price are inserted as they are, and cardFlag is
                    // always true.
                    RouteHandle.handle("/event_pay/jump?payType=wxpay" +
                            "&orderId=${resp?.optString("orderId")}" +
                            "&price=${price}" +
                            "&cardFlag=${true}" +
                            "&payParams=${(URLEncoder.encode(resp?.optString("paymentGatewayParameters")))}")
                }
            })
    }

    override fun bindMultiAdapter(adapter: BaseMultiAdapter<out IMultiData<*>>) {}
}
