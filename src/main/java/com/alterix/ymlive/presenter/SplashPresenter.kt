/*
 * Starts a home-data preload through a routed provider, then polls with a countdown loop. The loop
 * stops when the provider reports the preload done or when the 2000 budget, counted down in steps
 * of 100, runs out. On completion the presenter tells the viewer to go home.
 */
package com.alterix.ymlive.presenter

import com.tellebex.common_module.base.BaseViewPresenter
import com.tellebex.common_module.helper.Looper
import com.tellebex.common_service.providers.IPreDataRequestProvider
import com.tellebex.common_service.utils.RouteServiceManager

class SplashPresenter(viewer: SplashViewer) : BaseViewPresenter<SplashViewer>(viewer) {

    private val mLooper = object : Looper<Int>() {

        override fun getInterval(): Int {
            return 100
        }

        override fun handleData(transferData: Int): Int {
            // Each step subtracts the 100 interval, so 2000 becomes 1900 and so on, reaching 0
            // after 20 steps.
            return transferData - interval
        }

        override fun onNexted(data: Int) {
            val preDataRequestProvider = provider
            // The provider is looked up again on every step. If none is registered, only the
            // countdown can end the loop.
            if (preDataRequestProvider != null && preDataRequestProvider.isPreLoadHomeDataCompleted) {
                // 首页异步请求数据已经返回了 ， 无需继续轮询了
                stopLooper()
            } else {
                if (data > 0) {
                    nextLoop()
                } else {
                    stopLooper()
                }
            }
        }

        override fun onCompleted() {
            // The viewer may be null, in which case no navigation happens.
            this@SplashPresenter.viewer?.goToHome()
        }
    }

    /**
     * Resolved from RouteServiceManager on every read, and null when nothing is registered for the
     * path.
     */
    private val provider: IPreDataRequestProvider?
        get() = RouteServiceManager.provide("/p_enter/pre_request") as IPreDataRequestProvider?

    override fun willDestroy() {
        // 不需要继续处理了
    }

    /**
     * 预加载数据
     */
    fun preLoad() {
        val provider = this.provider
        // Without a provider no preload request is sent, but the countdown below still starts.
        if (provider != null) {
            provider.preRequest()
        }

        // 延时2s
        mLooper.setTransferData(2000)
        mLooper.startLoop()
    }

}
