/*
 * Hosts the screen behind the "/login/page" route, offering one-key phone login through the
 * ShanYan SDK, WeChat login through UMShareAPI, and a separate phone login page as a fallback.
 * Both login paths first check the agreement toggle, then pass credentials to LoginPresenter,
 * which answers through the LoginViewer callbacks. Success can arrive from the presenter, from a
 * LoginEvent on the EventBus or from the phone page's result, and each of these goes through
 * loginSuccess, guarded by loginSuccessFlag. wxAuthData is filled by the WeChat callback and then
 * reused by the phone page and the binding calls. Leaving before success posts a LoginCancelEvent.
 */
package com.tellebex.module_login

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.chuanglan.shanyan_sdk.OneKeyLoginManager
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareConfig
import com.umeng.socialize.bean.SHARE_MEDIA
import com.tellebex.common_impl.providers.ImplTopActivityProvider
import com.tellebex.common_module.base.BaseActivity
import com.tellebex.common_module.log.PLog
import com.tellebex.common_module.ui.window.impl.MessageStyleDialog
import com.tellebex.common_module.utils.AppUtils
import com.tellebex.common_module.utils.BarUtils
import com.tellebex.common_module.utils.URLUtils
import com.tellebex.common_service.events.LoginCancelEvent
import com.tellebex.common_service.events.LoginEvent
import com.tellebex.common_service.utils.RouteHandle
import com.tellebex.common_service.utils.RouteServiceManager
import com.tellebex.common_service.utils.WarehouseRelease
import com.tellebex.module_login.bean.WxAuthData
import com.tellebex.module_login.presenter.LoginPresenter
import com.tellebex.module_login.presenter.LoginViewer
import com.tellebex.module_login.utils.ConfigUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import tellebex.base.framework.mvp.PresenterLifeCycle
import tellebex.common.api_client_lib.json.JsonObjectHelper
import tellebex.common.util_lib.ToastUtil
import tellebex.common.util_lib.java.TextUtil
import tellebex.common.util_lib.view.Res

@Route(path = "/login/page")
class LoginActivity : BaseActivity(), LoginViewer {

    /**
     * Route extra named "action", filled by ARouter injection in setView; when it is non-empty,
     * loginSuccess hands it to RouteHandle before finishing.
     */
    @JvmField
    @Autowired(name = "action")
    var action: String? = null

    /**
     * Set once login succeeds so that leaving the page afterwards does not post a cancel event,
     * and a second report of the same login does nothing.
     */
    private var loginSuccessFlag = false

    /**
     * Profile from the last completed WeChat authorization; it stays null until that callback
     * runs, so the phone page and binding calls may receive null.
     */
    private var wxAuthData: WxAuthData? = null

    /**
     * Runs the login requests and answers through the LoginViewer methods below, such as
     * loginSuccess, showChangeMobile and showChangeWechat.
     */
    @PresenterLifeCycle
    internal var presenter = LoginPresenter(this)
    override fun getActivity(): Activity {
        return this
    }

    override fun setView(bundle: Bundle?) {
        setContentView(R.layout.module_login_activity_login)
        BarUtils.setActionBarLayout(bindView(R.id.m_action_bar))

        // Copies the route extras into fields, so action holds its value before any login can
        // finish.
        ARouter.getInstance().inject(this)

        bindView<View>(R.id.action_back, View.OnClickListener { onBackPressed() })
        bindView<View>(R.id.login_type_phone, View.OnClickListener { goPhoneLogin(false) })
        // The WeChat button passes an empty mobile and type 2, which sends the result to
        // presenter.wxLogin rather than shanYanLogin.
        bindView<View>(R.id.login_type_wx, View.OnClickListener { goWxLogin("", 2) })

        val mAgreeView = bindView<View>(R.id.login_agree)
        // The agreement toggle starts checked, and AgreeToggleListener flips it on each tap; both
        // login paths stop with a toast while it is unselected.
        mAgreeView.isSelected = true
        bindView<View>(R.id.login_agree, AgreeToggleListener)

        // Builds the agreement sentence with two tappable titles; LinkMovementMethod is required
        // for the ClickableSpans to receive taps, and the transparent highlight hides the press
        // background.
        val ssb = SpannableStringBuilder()
        ssb.append("我已阅读并同意")
        ssb.append(createAgreement("隐私政策", "http://docs.example/privacy.html"))
        ssb.append("、")
        ssb.append(createAgreement("用户协议", "http://docs.example/agreement.html"))
        val privacyTv = bindView<TextView>(R.id.login_agreement)
        privacyTv.highlightColor = Color.TRANSPARENT
        privacyTv.movementMethod = LinkMovementMethod.getInstance()
        privacyTv.text = ssb
    }

    /**
     * Wraps the name in book-title marks and makes the whole text clickable, so a tap opens the
     * web view route with the title and the encoded URL; for example, "隐私政策" becomes "《隐私政策》", and
     * the span covers all 6 characters.
     */
    private fun createAgreement(name: String, agreementUrl: String): SpannableString {
        val ss = SpannableString("《${name}》")
        ss.setSpan(object : ClickableSpan() {
            // Draws the clickable text in the blue resource color with no underline.
            override fun updateDrawState(ds: TextPaint) {
                ds.color = Res.color(R.color.lb_cm_blue)
                ds.isUnderlineText = false
            }

            override fun onClick(widget: View) {
                RouteHandle.handle("/app/webview?title=${name}&url=${URLUtils.encode(agreementUrl)}")
            }
        }, 0, ss.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return ss
    }


    /**
     * Requires the agreement toggle and an installed "com.tencent.mm" package before authorization
     * starts; if either check fails, it shows a toast and returns without calling the presenter.
     */
    override fun goWxLogin(mobile: String, loginType: Int) {
        val mAgreeView = findViewById<ImageView>(R.id.login_agree)
        if (!mAgreeView.isSelected) {
            ToastUtil.showToast("请先勾选服务条款")
            return
        }
        if (!AppUtils.isPackageAvailable("com.tencent.mm", this@LoginActivity)) {
            ToastUtil.showToast("您的设备上未检测到微信")
            return
        }
        getWechatInfo(mobile, loginType)
    }

    private fun getWechatInfo(mobile: String, loginType: Int) {
        val umShareAPI = UMShareAPI.get(this@LoginActivity)

        // 获取微信信息
        val shareConfig = UMShareConfig()
        // Asks for authorization when fetching user info, before the result map is read in
        // onComplete.
        shareConfig.isNeedAuthOnGetUserInfo(true)
        umShareAPI.shareConfig = shareConfig
        umShareAPI.getPlatformInfo(this, SHARE_MEDIA.WEIXIN, object : UMAuthListener {
            override fun onStart(share_media: SHARE_MEDIA) {
                PLog.d("UMShareAPI", "onStart 授权开始")
            }

            // Copies openid, unionid, name and iconurl into a new wxAuthData, and keys missing
            // from the map stay null; loginType 1 sends it to shanYanLogin with type 4, and any
            // other type goes to wxLogin with type 2, after which the WeChat authorization is
            // deleted.
            override fun onComplete(share_media: SHARE_MEDIA, i: Int, map: Map<String, String>) {
                PLog.d("UMShareAPI", "onComplete ")
                val openId = map["openid"]
                val unionId = map["unionid"]
                val nickName = map["name"]
                val headUrl = map["iconurl"]

                // 绑定微信登录数据
                wxAuthData = WxAuthData().apply {
                    this.headUrl = headUrl
                    this.nickName = nickName
                    this.openId = openId
                    this.unionId = unionId
                }
                if (loginType == 1) {
                    presenter.shanYanLogin("", mobile, wxAuthData, 4)
                } else {
                    presenter.wxLogin("", mobile, wxAuthData, 2)
                }

                // 解除授权
                UMShareAPI.get(this@LoginActivity).deleteOauth(this@LoginActivity, SHARE_MEDIA.WEIXIN, null)
            }

            // Error and cancel only log and show a toast, leaving wxAuthData at its previous
            // value.
            override fun onError(share_media: SHARE_MEDIA, i: Int, throwable: Throwable) {
                PLog.d("UMShareAPI", "onError ")
                ToastUtil.showToast("授权失败")
            }

            override fun onCancel(share_media: SHARE_MEDIA, i: Int) {
                PLog.d("UMShareAPI", "onCancel ")
                ToastUtil.showToast("取消授权")
            }
        })
    }

    /**
     * Requires the agreement, builds the one-key UI config whose callback opens the phone page
     * with the same binding flag, applies it, and then opens the authorization page.
     */
    override fun goPhoneLogin(binding: Boolean) {
        val mAgreeView = findViewById<ImageView>(R.id.login_agree)
        if (!mAgreeView.isSelected) {
            ToastUtil.showToast("请先同意服务协议")
            return
        }
        val config = ConfigUtils.getYMConfig(applicationContext) { intoPhoneLogin(binding) }
        OneKeyLoginManager.getInstance().setAuthThemeConfig(config, null)
        openShanYanActivity(config, binding)
    }

    /**
     * Opens the phone login page with the current wxAuthData, which may be null, and the binding
     * flag; its result comes back through onActivityResult under REQUEST_CODE_PHONE.
     */
    private fun intoPhoneLogin(binding: Boolean) {
        ARouter.getInstance().build("/login/page_phone")
                .withSerializable(PhoneLoginActivity.ARGS_WXAUTHDATA, wxAuthData)
                .withBoolean(PhoneLoginActivity.ARGS_BINDING, binding)
                .navigation(
                        this@LoginActivity,
                        REQUEST_CODE_PHONE
                )
    }

    private fun openShanYanActivity(config: ShanYanUIConfig, binding: Boolean) {
        // The first listener reports whether the authorization page opened; any code other than
        // 1000 falls back to the phone login page.
        OneKeyLoginManager.getInstance().openLoginAuth(false, OpenLoginAuthListener { _code, _result ->
            if (1000 == _code) {
                Log.e("VVV", "拉起授权页成功： _code==$_code   _result==$_result")
            } else {
                Log.e("VVV", "拉起授权页失败： _code==$_code   _result==$_result")
                intoPhoneLogin(binding)
            }
        }, OneKeyLoginListener { _code, _result ->
            when (_code) {
                // For 1000, reads the token from the result JSON and hides the loading view, then
                // calls the presenter: when binding, it sends wxAuthData with type 4, otherwise
                // null with type 1.
                1000 -> {
                    val resultJson = JsonObjectHelper(_result)
                    val token = resultJson.optString("token")

                    // 隐藏 loading view
                    config.loadingView.visibility = View.GONE

                    presenter.shanYanLogin(token, "", if (binding) wxAuthData else null, if (binding) 4 else 1)
                }
                // Code 1011 is ignored, and every other code is only logged.
                1011 -> {
                }
                else -> {
                    Log.e("VVV", "用户点击登录获取token失败： _code==$_code   _result==$_result")
                }
            }
        })
    }

    /**
     * Closes the one-key authorization page and drops its listeners, runs the action route if one
     * is set, then finishes with RESULT_OK.
     */
    override fun loginSuccess() {
        // One login is reported here more than once (the presenter, LoginEvent and the phone
        // page's result); only the first report runs the action.
        if (loginSuccessFlag) {
            return
        }
        loginSuccessFlag = true
        OneKeyLoginManager.getInstance().finishAuthActivity()
        OneKeyLoginManager.getInstance().removeAllListener()

        if (!TextUtil.isEmpty(action)) {
            RouteHandle.handle(action)
        }

        setResult(Activity.RESULT_OK)
        finish()
    }

    /**
     * Shows nothing when ImplTopActivityProvider returns no top activity; otherwise the dialog
     * opens on that activity. The positive button logs in with this mobile through shanYanLogin
     * type 1 without WeChat data, and the negative button reopens the phone page in binding mode.
     */
    override fun showChangeMobile(mobile: String) {
        if (ImplTopActivityProvider.getTopActivity() != null) {
            MessageStyleDialog(ImplTopActivityProvider.getTopActivity())
                    .setTitle("提示")
                    .setMessage("该手机已注册，请用该手机号登录，或输入其他手机号重新绑定。")
                    .setPositiveButton("手机登录") { presenter.shanYanLogin("", mobile, null, 1) }
                    .setNegativeButton("更换号码") { intoPhoneLogin(true) }
                    .show()
        }
    }

    /**
     * The positive button retries wxLogin with the stored wxAuthData and no mobile; the negative
     * button passes no listener.
     */
    override fun showChangeWechat(mobile: String) {
        if (ImplTopActivityProvider.getTopActivity() != null) {
            MessageStyleDialog(ImplTopActivityProvider.getTopActivity())
                    .setTitle("提示")
                    .setMessage("该微信已注册，请用该微信登录，或者使用其它微信绑定此手机号。")
                    .setPositiveButton("微信登录") { presenter.wxLogin("", "", wxAuthData, 2) }
                    .setNegativeButton("换微信登录", null)
                    .show()
        }
    }

    /**
     * Posts the cancel event only when no login has succeeded, so subscribers can tell a dismissed
     * login from a completed one.
     */
    override fun onBackPressed() {
        if (!loginSuccessFlag) {
            EventBus.getDefault().post(LoginCancelEvent())
        }
        super.onBackPressed()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a RESULT_OK from the phone page counts as a login; any other result leaves the
        // screen open.
        if (requestCode == REQUEST_CODE_PHONE && resultCode == Activity.RESULT_OK) {
            loginSuccess()
        }
    }

    /**
     * Runs on the main thread; loginSuccessFlag makes a repeat report of the same login do
     * nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(event: LoginEvent) {
        loginSuccess()
    }

    companion object {
        /**
         * Request code for the phone page; 0x100 is 256.
         */
        private var REQUEST_CODE_PHONE = 0x100
    }

    override fun darkMode(): Boolean {
        return true
    }

    override fun loadData() {

    }
    
    /**
     * Releases the provider at the "/event_logout/jump" route and the UMShareAPI instance tied to
     * this activity.
     */
    override fun willDestroy() {
        super.willDestroy()
        WarehouseRelease.releaseProvider(RouteServiceManager.provide("/event_logout/jump"))
        UMShareAPI.get(this).release()
    }
}
