/*
 * Builds the home square row list in up to two passes: first from preloaded data that a provider
 * may hold, then from fresh network results. Both passes go through setHomePageData, which parses
 * banner, card, goods and user JSON into one row list and pushes it to the view. The view can
 * therefore receive updateData twice for one request. Logged-in users get four parallel requests
 * including user info, while guests get three and a null user. RefreshResponseApply is set only on
 * the last request of each batch.
 */
package com.alterix.module_square.presenter

import com.google.gson.reflect.TypeToken
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.tellebex.common_impl.utils.UserUtils
import com.tellebex.common_module.base.BaseViewPresenter
import com.tellebex.common_module.ui.refresh.RefreshResponseApply
import com.tellebex.common_module.ui.refresh.RefreshStatus
import com.tellebex.common_service.providers.IPreDataRequestProvider
import com.tellebex.common_service.utils.RouteServiceManager
import com.alterix.common_res.utils.bean.BannerVo
import com.alterix.common_res.utils.bean.CardOutVo
import com.alterix.module_square.adapter.cell.Types
import com.alterix.module_square.bean.Goods
import com.alterix.module_square.bean.UserBean
import com.alterix.module_square.bean.UserCell
import com.alterix.module_square.http.Http
import org.json.JSONObject
import tellebex.common.api_client_lib.callback.context.MultiResultContextResponse
import tellebex.common.api_client_lib.json.JSONResp
import tellebex.common.api_client_lib.json.JsonString
import tellebex.common.api_client_lib.request.Request
import tellebex.common.api_client_lib.utils.GsonUtils
import tellebex.common.simplify.adapter.multi.BaseMultiData
import tellebex.common.simplify.adapter.multi.IMultiData

class HomeSquarePresenter(viewer: HomeSquareViewer?) : BaseViewPresenter<HomeSquareViewer?>(viewer) {

    /**
     * 请求首页模块的数据
     */
    fun requestHomeModuleData(layout: SmartRefreshLayout?) {
        // 预加载首页数据
        val data = RouteServiceManager.provide<IPreDataRequestProvider>("/p_enter/pre_request")?.preLoadHomeData
        // Each key of the preloaded object holds the raw data string of one request, passed in the
        // same order setHomePageData takes.
        data?.let {
            val obj = JSONObject(data)
            setHomePageData(
                obj.optString("requestBannerList"),
                obj.optString("requestCardList"),
                obj.optString("requestHotGoods"),
                obj.optString("getUserInfo")
            )
        }

        if (UserUtils.isLogin()) {
            // The callback reads resps by position, so the requests must stay in this order:
            // banners, cards, goods, then user info.
            Request.all(
                Http.requestBannerList(), Http.requestCardList(), Http.requestHotGoods(),
                Http.getUserInfo().apply { setResponseApply(RefreshResponseApply(layout, RefreshStatus.REFRESH_DATA)) }
            ).execute(object : MultiResultContextResponse(activity, false) {
                override fun onResponseSuccess(resps: Array<JSONResp>) {
                    setHomePageData(
                        resps[0].result.data(),
                        resps[1].result.data(),
                        resps[2].result.data(),
                        resps[3].result.data()
                    )
                }
            })
        } else {
            // Guests skip getUserInfo, so the user slot is passed as null and the UserCell gets no
            // user.
            Request.all(
                Http.requestBannerList(), Http.requestCardList(),
                Http.requestHotGoods().apply { setResponseApply(RefreshResponseApply(layout, RefreshStatus.REFRESH_DATA)) }
            ).execute(object : MultiResultContextResponse(activity, false) {
                override fun onResponseSuccess(resps: Array<JSONResp>) {
                    setHomePageData(
                        resps[0].result.data(),
                        resps[1].result.data(),
                        resps[2].result.data(),
                        null
                    )
                }
            })
        }
    }

    /**
     * 设置首页的数据
     */
    private fun setHomePageData(
        bannerData: String?, cardData: String?,
        goodsData: String?, userInfo: String?
    ) {
        // Each payload is a JSON object; JsonString.optString pulls out the named array field
        // before Gson turns it into a typed list.
        val bannerList =
            GsonUtils.fromJson<List<BannerVo>>(JsonString.optString(bannerData, "bannerList"), object :
                TypeToken<List<BannerVo>>() {
            })

        val cardList =
            GsonUtils.fromJson<List<CardOutVo>>(JsonString.optString(cardData, "cardList"), object :
                TypeToken<List<CardOutVo>>() {
            })

        val goodList = GsonUtils.fromJson<List<Goods?>>(JsonString.optString(goodsData, "spusList"), object :
            TypeToken<List<Goods?>?>() {
        })

        // User info is parsed from the whole payload, not from a sub-field, and only when a
        // payload is present.
        val userBean = userInfo?.let { GsonUtils.fromJson<UserBean?>(userInfo, UserBean::class.java) }

        // Only the first hot goods entry is used; an empty or absent list gives null goods.
        val goods: Goods? = if (goodList.isNullOrEmpty()) null else goodList[0]

        val userCell = UserCell(userBean, goods, bannerList)

        // The user row is added first, even when user, goods and banners are all null, so the list
        // is never empty.
        val list = mutableListOf<IMultiData<*>>()
        // user
        list.add(BaseMultiData(Types.TYPE_USER_INFO, userCell))
        // The title row depends on the card groups, not their entries; two groups with empty
        // showCardList still get the title but no card rows.
        if (!cardList.isNullOrEmpty()) {
            list.add(BaseMultiData(Types.TYPE_TITLE, "权益卡"))
        }

        // Cards are flattened: each showCardList entry of each group becomes its own TYPE_CARD
        // row, so groups of 2 and 3 entries give 5 rows.
        cardList?.forEach { card ->
            card.showCardList?.forEach{
                list.add(BaseMultiData(Types.TYPE_CARD, it))
            }
        }

        viewer?.updateData(list)
    }

    override fun willDestroy() {
    }
}
