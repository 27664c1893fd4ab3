/*
 * Builds the ShanYan one-key login page config from two views made in code: a full-screen loading
 * overlay with a centred spinner, and a blue text link for logging in with another number. The
 * caller's otherLogin lambda is the only way back out of the page, and the SDK runs it when the
 * link is tapped.
 */
package com.tellebex.module_login.utils

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig
import com.tellebex.module_login.R
import tellebex.common.util_lib.device.DensityUtil
import tellebex.common.util_lib.view.Res

/**
 * 闪验授权页配置
 */
object ConfigUtils {

    /**
     * The one-key page gets a loading view, hidden until the user taps its login button, and an
     * "other number" link that closes the page and runs otherLogin.
     */
    fun getYMConfig(context: Context, otherLogin: () -> Unit): ShanYanUIConfig {
        val loadingView = FrameLayout(context)
        loadingView.layoutParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // The spinner gets FrameLayout params with CENTER gravity, so it sits mid-screen whatever
        // size the overlay ends up.
        loadingView.addView(ProgressBar(context), FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        loadingView.visibility = View.GONE

        val otherView = TextView(context)
        otherView.text = "其他手机号登录"
        otherView.setTextColor(Res.color(R.color.lb_cm_blue))
        otherView.textSize = 14f
        // RelativeLayout params let the CENTER_HORIZONTAL rule place the link; its top margin is
        // 300 dp turned into pixels for the device.
        val otherParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        otherParams.addRule(RelativeLayout.CENTER_HORIZONTAL)
        otherParams.topMargin = DensityUtil.dip2px(300f)
        otherView.layoutParams = otherParams

        return ShanYanUIConfig.Builder()
            .setLoadingView(loadingView)
            .addCustomView(otherView, true, false) { _, _ -> otherLogin() }
            .build()
    }
}
