package com.alterix.module_square.providers

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.alterix.module_square.http.Http
import com.tellebex.common_impl.utils.UserUtils
import com.tellebex.common_service.providers.IPreDataRequestProvider
import org.json.JSONObject
import thirdparty.http.lib.data.Result
import tellebex.common.api_client_lib.callback.MultiResultResponse
import tellebex.common.api_client_lib.json.JSONResp
import tellebex.common.api_client_lib.request.InvokeCallback
import tellebex.common.api_client_lib.request.Request

/**
 * 预加载首页数据: the splash starts the home requests here and waits until they are back; the
 * home page then takes the data once, keyed by the names of its requests (the same keys
 * HomeSquarePresenter reads).
 */
@Route(path = "/p_enter/pre_request")
class ImplPreDataRequestProvider : IPreDataRequestProvider {

    /**
     * Written from the response callbacks and read by the splash, so each write must be visible
     * across threads.
     */
    @Volatile
    private var homeDataCompleted = false

    @Volatile
    private var homeData: String? = null

    override fun init(context: Context?) {
    }

    /**
     * Starts a fresh round: both fields are reset, so data the home page has not yet taken is
     * dropped.
     */
    override fun preRequest() {
        homeDataCompleted = false
        homeData = null
        // The same requests as the home page: user info only when logged in.
        val calls = mutableListOf<InvokeCallback<*>>(Http.requestBannerList(), Http.requestCardList(), Http.requestHotGoods())
        if (UserUtils.isLogin()) {
            calls.add(Http.getUserInfo())
        }
        // The responses are read by index, so the calls must stay in this order: banner, card, hot
        // goods, then user info.
        Request.all(*calls.toTypedArray()).execute(object : MultiResultResponse {
            override fun isIntercept(): Boolean = false

            override fun onRequest() {
            }

            override fun onResponseFinish() {
            }

            override fun jsonToResult(id: Int, jsonObject: JSONObject?): Result? = null

            override fun onResponseSuccess(resps: Array<JSONResp>) {
                val data = JSONObject()
                data.put("requestBannerList", resps[0].result.data())
                data.put("requestCardList", resps[1].result.data())
                data.put("requestHotGoods", resps[2].result.data())
                if (resps.size > 3) {
                    data.put("getUserInfo", resps[3].result.data())
                }
                // Data is set before the flag, so a reader that sees completed also sees the data.
                homeData = data.toString()
                homeDataCompleted = true
            }

            override fun onResponseFailure(id: Int, code: Int, msg: String?) {
                // Nothing to hand over; the splash need not wait any longer, and the home page
                // loads (and reports errors) by itself.
                homeDataCompleted = true
            }
        })
    }

    /**
     * True after success or failure alike; the data may still be null.
     */
    override fun isPreLoadHomeDataCompleted(): Boolean = homeDataCompleted

    /**
     * The preloaded data, or null when none came back; handed over once, so later loads of the
     * home page show only what they fetch themselves.
     */
    override fun getPreLoadHomeData(): String? {
        val data = homeData
        homeData = null
        return data
    }
}
