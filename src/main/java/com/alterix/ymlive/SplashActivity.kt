/*
 * Shows a splash screen that, on first launch, asks the user to accept the service agreement and
 * privacy policy before any preloading starts. Accepting stores a flag in public MMKV storage, so
 * later launches skip the dialog and call presenter.preLoad directly. The presenter later calls
 * back goToHome, which routes to the home page and then finishes this activity. Declining just
 * closes the screen.
 */
package com.alterix.ymlive

import android.app.Activity
import android.os.Bundle
import android.text.Html
import android.view.Gravity
import android.view.View
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.facade.callback.NavigationCallback
import com.alibaba.android.arouter.launcher.ARouter
import com.tellebex.common_impl.utils.SpUtils
import com.tellebex.common_module.base.AbstractExtendsActivity
import com.tellebex.common_module.ui.window.impl.MessageStyleDialog
import com.tellebex.common_module.utils.UiUtils
import com.alterix.ymlive.presenter.SplashPresenter
import com.alterix.ymlive.presenter.SplashViewer
import tellebex.base.framework.mvp.PresenterLifeCycle

@Route(path = "/ymliveapp/enter")
class SplashActivity : AbstractExtendsActivity(), SplashViewer {

    /**
     * Built with this activity as its SplashViewer, so the presenter's goToHome callback arrives
     * here.
     */
    @PresenterLifeCycle
    internal var presenter = SplashPresenter(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)

        UiUtils.hideBottomUIMenu(this)
        showAgreement()
    }

    private fun showAgreement() {
        // The flag defaults to false, so a fresh install or cleared storage shows the dialog, and
        // only the positive button ever sets it to true.
        if (SpUtils.getPublicMMKV().getBoolean("isShowAgreementDialog", false)) {
            presenter.preLoad()
        } else {
            // Written as HTML so that the two agreement titles become anchor spans once
            // Html.fromHtml converts the string to styled text.
            var msg = "" +
                    "\u3000\u3000尊敬的用户，欢迎您注册成为本应用用户，在注册前请您仔细阅读" +
                    "<a href=" +
                    "'http://h5.example/ymshyhxy.html'" +
                    ">" +
                    "《服务协议》" +
                    "</a>" +
                    "及" +
                    "<a href=" +
                    "'http://h5.example/ymshysxy.html''" +
                    ">" +
                    "《隐私政策》" +
                    "</a>" +
                    "，了解我们对您使用我们APP制定的规则，您个人信息的处理以及申请权限的目的和使用范围。" + "<br/>" +
                    "\u3000\u3000经您确认后，本用户协议和隐私权政策即在您和本应用之间产生法律效力。请您务必在注册之前认真阅读全部服务协议内容，如有任何疑问，可向本应用客服咨询。"
            MessageStyleDialog(this, false)
                    .setTitle("服务协议与隐私政策")
                    .setGravity(Gravity.LEFT)
                    .setMessage(Html.fromHtml(msg))
                    .setPositiveButton("同意", {
                        // The flag is saved before preloading starts, so a later launch skips the
                        // dialog even if this one is cut short.
                        SpUtils.getPublicMMKV().putBoolean("isShowAgreementDialog", true)
                        presenter.preLoad()
                    })
                    .setNegativeButton("暂不使用", {
                        // Declining closes the splash without preloading or saving the flag, so
                        // the dialog appears again on the next launch.
                        finish()
                    })
                    .show()
        }
    }

    override fun goToHome() {
        ARouter.getInstance()
                .build("/app/home_page")
                .withTransition(0, R.anim.base_anim_alpha_null)
                .navigation(this, object : NavigationCallback {
                    override fun onFound(postcard: Postcard?) {
                    }

                    override fun onLost(postcard: Postcard?) {
                    }

                    override fun onArrival(postcard: Postcard?) {
                        // Finishing waits 200 ms after the home page arrives instead of happening
                        // at once. The other callbacks are empty, so if routing fails or is
                        // interrupted the splash stays open.
                        postDelayed({
                            finish()
                        }, 200)
                    }

                    override fun onInterrupt(postcard: Postcard?) {
                    }
                })
    }

    override fun getActivity(): Activity {
        return this
    }
}
