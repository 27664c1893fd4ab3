/*
 * Runs a two-step phone login screen: the user types a number, asks for a code, then types the
 * code. The presenter checks each step and calls back into the viewer methods here to move the
 * screen forward. showInputVer switches to the code step, showErrorTips shows an error, the
 * dialogs handle conflicting registrations, and loginSuccess closes the screen. WeChat identity
 * data either arrives through router injection or is fetched with UMShareAPI in getWechatInfo, and
 * is then passed to the presenter. phoneNumber and wxAuthData are shared state that the later
 * login calls read.
 */
package com.tellebex.module_login

import android.app.Activity
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareConfig
import com.umeng.socialize.bean.SHARE_MEDIA
import com.tellebex.common_module.base.BaseActivity
import com.tellebex.common_module.log.PLog
import com.tellebex.common_module.ui.bar.BarIconContainer
import com.tellebex.common_module.ui.window.BaseDialog
import com.tellebex.common_module.ui.window.impl.MessageStyleDialog
import com.tellebex.common_module.utils.AppUtils
import com.tellebex.common_module.utils.BarUtils
import com.tellebex.common_module.utils.PhoneUtils
import com.tellebex.common_module.utils.URLUtils
import com.tellebex.common_service.utils.RouteHandle
import com.tellebex.module_login.bean.WxAuthData
import com.tellebex.module_login.dialog.JumpAppDialog
import com.tellebex.module_login.presenter.PhoneLoginPresenter
import com.tellebex.module_login.presenter.PhoneLoginViewer

import tellebex.base.framework.mvp.PresenterLifeCycle
import tellebex.common.util_lib.ToastUtil
import tellebex.common.util_lib.device.SoftInputUtils
import tellebex.common.util_lib.java.TextUtil
import tellebex.common.util_lib.view.Res

@Route(path = "/login/page_phone")
class PhoneLoginActivity : BaseActivity(), PhoneLoginViewer, TextWatcher {

    @JvmField
    @Autowired(name = "binding")
    var binding = false

    // 微信登录获取的信息
    @JvmField
    @Autowired(name = "wxAuthData")
    var wxAuthData: WxAuthData? = null

    /**
     * Created together with the activity, with this activity as its viewer, so every presenter
     * callback lands on the methods below.
     */
    @field:PresenterLifeCycle
    internal var presenter = PhoneLoginPresenter(this)

    /**
     * Stays empty until showInputVer stores the number the presenter accepted. checkVer and the
     * re-login dialog read this value, not the live input text.
     */
    var phoneNumber: String = ""

    /**
     * Built lazily by showJumpLoading and set back to null by dismissJumpLoading, so each WeChat
     * attempt gets a fresh dialog.
     */
    private var jumpAppDialog: JumpAppDialog? = null

    override fun getActivity(): Activity {
        return this
    }

    companion object {

        val ARGS_BINDING = "binding"
        val ARGS_WXAUTHDATA = "wxAuthData"
    }

    override fun setView(bundle: Bundle?) {
        // Injection must run first so that binding and wxAuthData hold the passed extras before
        // any click handler reads them.
        ARouter.getInstance().inject(this)
        setContentView(R.layout.module_login_activity_phone_login)
        BarUtils.setActionBarLayout(bindView(R.id.action_bar_layout))
        findViewById<TextView>(R.id.tv_login_tips).text = "请输入手机账号登录"
        // The agreement box starts checked, and each tap flips it. The login button refuses to
        // proceed while it is unchecked.
        findViewById<ImageView>(R.id.login_agree).isSelected = true
        findViewById<ImageView>(R.id.login_agree).apply {
            setOnClickListener {
                it.isSelected = !it.isSelected
            }
        }
        // Both inputs share this activity as their watcher, so an edit in either field re-checks
        // both buttons in afterTextChanged.
        bindView<EditText>(R.id.login_input_phone_number).addTextChangedListener(this)
        bindView<EditText>(R.id.login_input_verify_code).addTextChangedListener(this)
        findViewById<TextView>(R.id.login_send_ver).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                SoftInputUtils.hideSoftInput(v)
                // Sends the raw input text. If the presenter accepts the number, it calls
                // showInputVer to switch to the code step.
                presenter.sendVerifyCode(getViewText(R.id.login_input_phone_number))
            }

        })
        findViewById<TextView>(R.id.login_btn).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (!findViewById<ImageView>(R.id.login_agree).isSelected) {
                    ToastUtil.showToast("请先勾选服务条款")
                    return
                }

                // wxAuthData is null here unless it was injected or fetched from WeChat. It is
                // also null after the showChangeWechat dialog is dismissed.
                presenter.checkVer(phoneNumber, getViewText(R.id.login_input_verify_code), wxAuthData)
            }

        })
        // Builds the agreement line as a plain prefix followed by two clickable titles separated
        // by "、".
        val spanStr = SpannableStringBuilder()
        spanStr.append("我已阅读并同意")
        spanStr.append(createAgreement("隐私政策", "http://h5.agreement.example/privacy.html"))
        spanStr.append("、")
        spanStr.append(createAgreement("用户协议", "http://h5.agreement.example/terms.html"))
        findViewById<TextView>(R.id.login_agreement).apply {
            // LinkMovementMethod lets the ClickableSpans receive taps, and the transparent
            // highlight stops the tapped span from flashing a colour.
            highlightColor = Color.TRANSPARENT
            movementMethod = LinkMovementMethod.getInstance()
        }.text = spanStr
        // 拦截错误提示区域的点击
        findViewById<FrameLayout>(R.id.frame_error_tips).setOnClickListener {

        }
        // The back icon goes through onBackPressed, so in the code step it returns to the number
        // step instead of closing the screen.
        findViewById<BarIconContainer>(R.id.action_back).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                onBackPressed()
            }
        })
    }

    override fun onBackPressed() {
        // The visible code-entry row marks the second step, and back only undoes that step.
        if (findViewById<LinearLayout>(R.id.lin_input_ver).visibility == View.VISIBLE) {
            hideInputVer()
        } else {
            super.onBackPressed()
        }
    }

    private fun createAgreement(title: String, targetUrl: String): SpannableString {
        // For example, the title "隐私政策" becomes "《隐私政策》", which is 6 characters, and the span
        // covers all of it from 0 to 6.
        val spanStr = SpannableString("《${title}》")
        spanStr.setSpan(object : ClickableSpan() {
            override fun updateDrawState(ds: TextPaint) {
                ds.color = Res.color(R.color.lb_cm_blue)
                ds.isUnderlineText = false
            }

            override fun onClick(widget: View) {
                // Only targetUrl is encoded, so its own "?" and "&" cannot split the outer query.
                // The title goes in unencoded.
                val url = "/app/webview?title=${title}&url=${URLUtils.encode(targetUrl)}"
                RouteHandle.handle(url)
            }

        }, 0, spanStr.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spanStr
    }


    /**
     * phoneNumber must have at least 4 characters, or the substring call below throws.
     */
    override fun showInputVer(phoneNumber: String) {
        this.phoneNumber = phoneNumber
        findViewById<LinearLayout>(R.id.lin_input_phone).visibility = View.GONE
        findViewById<LinearLayout>(R.id.lin_input_ver).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_login_tips).text = "验证码"
        // For example, "13800001234" gives the substring from 7 to 11, which is "1234".
        findViewById<TextView>(R.id.tv_phone_ver_tips).text = String.format("尾号为%s的手机查收验证码", phoneNumber.substring(phoneNumber.length - 4, phoneNumber.length))
        findViewById<LinearLayout>(R.id.lin_login_agree).visibility = View.VISIBLE
    }

    override fun showErrorTips(tips: String?) {
        // The content slides down its own height over 1000 ms and becomes visible only when the
        // slide ends.
        val anim = TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_SELF, 0f)
        // The outer frame shows at once, while the inner content only appears after the slide. The
        // empty click listener set in setView makes this frame absorb taps.
        findViewById<FrameLayout>(R.id.frame_error_tips).visibility = View.VISIBLE
        anim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
            }

            override fun onAnimationEnd(animation: Animation) {
                findViewById<FrameLayout>(R.id.frame_error_content).visibility = View.VISIBLE
            }

            override fun onAnimationRepeat(animation: Animation) {
            }
        })
        anim.duration = 1000L
        findViewById<FrameLayout>(R.id.frame_error_content).startAnimation(anim)
        // The close listener is replaced on every call. It slides the content up its own height
        // over 500 ms and then hides the whole frame.
        findViewById<ImageView>(R.id.iv_close_error).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val anim = TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1f)
                anim.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation) {
                    }

                    override fun onAnimationEnd(animation: Animation) {
                        findViewById<FrameLayout>(R.id.frame_error_tips).visibility = View.GONE

                    }

                    override fun onAnimationRepeat(animation: Animation) {
                    }
                })
                anim.duration = 500L
                findViewById<FrameLayout>(R.id.frame_error_content).startAnimation(anim)
            }

        })
    }

    override fun goWxLogin(mobile: String, loginType: Int) {
        // Stops with a toast if the WeChat package is not installed. In that case no dialog is
        // shown and no delayed task is posted.
        if (!AppUtils.isPackageAvailable("com.tencent.mm", activity)) {
            ToastUtil.showToast("您的设备上未检测到微信")
            return
        }
        showJumpLoading()
        // The loading dialog stays up for 2000 ms before the authorisation request starts.
        postDelayed(object : Runnable {
            override fun run() {
                getWechatInfo(mobile, loginType)
            }

        }, 2000)
    }

    private fun getWechatInfo(mobile: String, loginType: Int) {
        val umShareAPI = UMShareAPI.get(activity)
        val shareConfig = UMShareConfig()
        // Requires authorisation on every user-info request, so getPlatformInfo always goes
        // through WeChat's consent step.
        shareConfig.isNeedAuthOnGetUserInfo(true)
        umShareAPI.setShareConfig(shareConfig)
        // 跳转微信
        umShareAPI.getPlatformInfo(this@PhoneLoginActivity, SHARE_MEDIA.WEIXIN, object : UMAuthListener {

            override fun onCancel(shareMedia: SHARE_MEDIA, action: Int) {
                // Cancel and error both close the loading dialog and leave wxAuthData as it was.
                dismissJumpLoading()
                ToastUtil.showToast("取消授权")
            }

            override fun onComplete(shareMedia: SHARE_MEDIA, action: Int, map: MutableMap<String, String>) {
                val openId = map["openid"]
                val unionId = map["unionid"]
                val nickName = map["name"]
                val headUrl = map["iconurl"]
                // Replaces any injected wxAuthData. Keys missing from the map leave the matching
                // fields null.
                wxAuthData = WxAuthData()
                wxAuthData?.headUrl = headUrl
                wxAuthData?.nickName = nickName
                wxAuthData?.openId = openId
                wxAuthData?.unionId = unionId
                dismissJumpLoading()
                presenter.phoneLogin(mobile, wxAuthData, loginType)
                // Deletes the stored authorisation after the presenter call, so the next WeChat
                // login has to authorise again.
                UMShareAPI.get(activity).deleteOauth(activity, SHARE_MEDIA.WEIXIN, null)
            }

            override fun onError(shareMedia: SHARE_MEDIA, action: Int, throwable: Throwable) {
                dismissJumpLoading()
                ToastUtil.showToast("授权失败")
            }

            override fun onStart(shareMedia: SHARE_MEDIA) {
                PLog.d("UMShareAPI", "onStart 授权开始")
            }

        })
    }

    private fun showJumpLoading() {
        if (jumpAppDialog == null) {
            jumpAppDialog = JumpAppDialog(activity)
        }
        // Reuses the existing dialog if one is held, and creates one otherwise.
        jumpAppDialog!!.show()
    }

    private fun dismissJumpLoading() {
        jumpAppDialog?.let {
            // Dismisses only a dialog that is still showing. The reference is then dropped anyway,
            // so the next showJumpLoading builds a new one.
            if (it.isShowing) {
                jumpAppDialog?.dismiss()
            }
        }
        jumpAppDialog = null
    }

    override fun loginSuccess() {
        // Tells the caller that login worked before closing the screen.
        setResult(Activity.RESULT_OK)
        finish()
    }

    /**
     * Shown when the number is already registered. "手机登录" retries with the stored phoneNumber, no
     * WeChat data and login type 3. "更换号码" goes back to the number step.
     */
    override fun showChangeMobile() {
        MessageStyleDialog(activity)
                .setTitle("提示")
                .setMessage("该手机已注册，请用该手机号登录，或输入其他手机号重新绑定。")
                .setPositiveButton("手机登录", object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        presenter.phoneLogin(phoneNumber, null, 3)
                    }
                })
                .setNegativeButton("更换号码", object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        hideInputVer()
                    }
                })
                .show()
    }

    /**
     * Returns to the number entry step and clears the typed number; the agreement row is hidden
     * until showInputVer shows it again.
     */
    private fun hideInputVer() {
        findViewById<LinearLayout>(R.id.lin_input_phone).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.lin_input_ver).visibility = View.GONE
        findViewById<TextView>(R.id.tv_login_tips).text = "请输入手机账号登录"
        findViewById<LinearLayout>(R.id.lin_login_agree).visibility = View.GONE
        bindText<View>(R.id.login_input_phone_number, "")
    }

    override fun showChangeWechat() {
        // Shown when the WeChat account is already registered. "微信登录" logs in with an empty
        // mobile, the current wxAuthData and login type 2.
        val dialog: BaseDialog = MessageStyleDialog(activity)
                .setTitle("提示")
                .setMessage("该微信已注册，请用该微信登录，或者使用其它微信绑定此手机号。")
                .setPositiveButton("微信登录", object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        presenter.phoneLogin("", wxAuthData, 2)
                    }
                })
                .setNegativeButton("换微信登录", null)
        // Any dismissal clears wxAuthData, so a later checkVer sends null instead of the rejected
        // WeChat account.
        dialog.setOnDismissListener(object : DialogInterface.OnDismissListener {
            override fun onDismiss(dialog: DialogInterface?) {
                wxAuthData = null
            }
        })
        dialog.show()
    }

    override fun loadData() {

    }

    override fun darkMode(): Boolean {
        return true
    }

    override fun willDestroy() {
        super.willDestroy()
        // Releases the UMShareAPI instance held for this activity as the screen is destroyed.
        UMShareAPI.get(this).release()
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable) {
        // Send is enabled only for a non-empty number that passes PhoneUtils.checkPhoneNumber.
        // Login is enabled for a code longer than 3 characters, so "123" leaves it disabled and
        // "1234" enables it.
        bindEnable<View>(R.id.login_send_ver, !TextUtil.isEmpty(getViewText(R.id.login_input_phone_number)) && PhoneUtils.checkPhoneNumber(getViewText(R.id.login_input_phone_number)))
        bindEnable<View>(R.id.login_btn, !TextUtil.isEmpty(getViewText(R.id.login_input_verify_code)) && getViewText(R.id.login_input_verify_code).length > 3)
    }

}
