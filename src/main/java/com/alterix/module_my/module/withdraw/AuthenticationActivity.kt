/*
 * Collects the ID card number, name and Alipay account for withdrawal verification and submits
 * them through AuthenticationPresenter. The submit button starts disabled and is re-evaluated by
 * text watchers on the three fields. When launched with isUpdate true, loadData asks the presenter
 * for stored info, which setUserAliInfo writes back into the fields. On a successful submit, the
 * presenter's callback setSubmitInfo shows a toast, opens the withdraw route and closes this
 * screen.
 */
package com.alterix.module_my.module.withdraw

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.tellebex.common_module.base.BaseBarActivity
import com.alterix.module_my.R
import com.alterix.module_my.bean.UserIdCardInfoBean
import com.alterix.module_my.module.withdraw.presenter.AuthenticationPresenter
import com.alterix.module_my.module.withdraw.presenter.AuthenticationViewer
import com.alterix.module_my.utils.TextWatcherAdapter
import tellebex.base.framework.mvp.PresenterLifeCycle
import tellebex.common.ui_lib.edittext.RightClearEditText
import tellebex.common.ui_lib.widget.DelayClickTextView
import tellebex.common.util_lib.ToastUtil
import tellebex.common.util_lib.java.TextUtil

// 提现信息认证的activity
@Route(path = "/user/my_authentication")
class AuthenticationActivity : BaseBarActivity(), AuthenticationViewer {
    /**
     * Filled from the route extra "isUpdate" by ARouter.inject in setView; JvmField keeps it a
     * plain field that the injector can assign, and loadData reads it.
     */
    @JvmField
    @Autowired(name = "isUpdate")
    var isUpdate = false

    @PresenterLifeCycle
    internal var presenter = AuthenticationPresenter(this)

    override fun setView(savedInstanceState: Bundle?) {
        ARouter.getInstance().inject(this)
        setContentView(R.layout.module_my_activity_authentication)
        setTitle("身份验证")
        val btnSubmit = findViewById<DelayClickTextView>(R.id.tv_submit_info)
        btnSubmit.isEnabled = false
        initView()
    }

    private fun initView() {
        findViewById<DelayClickTextView>(R.id.tv_submit_info).setOnClickListener{
                presenter.submit(
                    getViewText(R.id.edit_user_idcard),
                    getViewText(R.id.edit_user_name),
                    getViewText(R.id.edit_user_alipay)
                )
            }
        findViewById<RightClearEditText>(R.id.edit_user_idcard).addTextChangedListener(object :
            TextWatcherAdapter() {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // The check runs only when this field is non-empty; the check itself then requires
                // all three fields to have text.
                if (!TextUtil.isEmpty(s.toString())) {
                    checkBtnEnable()
                }
            }
        })
        findViewById<RightClearEditText>(R.id.edit_user_name).addTextChangedListener(object :
            TextWatcherAdapter() {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // The name is first trimmed of spaces and control characters, so whitespace alone
                // does not trigger the check.
                if (!TextUtil.isEmpty(s.toString().trim { it <= ' ' })) {
                    checkBtnEnable()
                }
            }
        })
        findViewById<RightClearEditText>(R.id.edit_user_alipay).addTextChangedListener(object :
            TextWatcherAdapter() {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (!TextUtil.isEmpty(s.toString())) {
                    checkBtnEnable()
                }
            }
        })
    }

    private fun checkBtnEnable() {
        val btnSubmit = findViewById<DelayClickTextView>(R.id.tv_submit_info)
        // Enabled only when none of the three fields is empty.
        btnSubmit.isEnabled =
        !TextUtil.isEmpty(getViewText(R.id.edit_user_idcard)) && !TextUtil.isEmpty(
            getViewText(R.id.edit_user_name)
        ) && !TextUtil.isEmpty(getViewText(R.id.edit_user_alipay))
    }

    override fun loadData() {
        if (isUpdate) {
            presenter.getUserAliPayInfo()
        }
    }

    override fun setSubmitInfo() {
        ToastUtil.showToast("提交成功")
        // finish follows navigation, so pressing back from the withdraw screen does not return to
        // this form.
        ARouter.getInstance().build("/user/my_withdraw").navigation()
        finish()
    }

    override fun setUserAliInfo(bean: UserIdCardInfoBean?) {
        // EditText.setText fires the field watchers, so filling all three fields from saved data
        // can enable the submit button; a null bean sets each field to empty text.
        findViewById<RightClearEditText>(R.id.edit_user_idcard).setText(bean?.identity)
        findViewById<RightClearEditText>(R.id.edit_user_name).setText(bean?.name)
        findViewById<RightClearEditText>(R.id.edit_user_alipay).setText(bean?.alipayId)
    }
}
