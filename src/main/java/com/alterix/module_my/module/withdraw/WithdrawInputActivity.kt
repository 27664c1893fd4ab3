/*
 * Withdrawal input screen. setView wires the action bar, the navigation links and the tips dialog,
 * and leaves the withdraw button disabled. loadData asks the presenter for the withdrawable
 * balance, and the presenter hands it back through setCapitalInfo. That callback shows the balance
 * and binds the submit, withdraw-all and amount-input handlers to that balance. A successful
 * cash-out opens the result page for a result, and returning from it calls loadData again, so
 * setCapitalInfo rebinds everything to the new balance.
 */
package com.alterix.module_my.module.withdraw

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.tellebex.common_module.base.BaseActivity
import com.tellebex.common_module.extensions.noPriceUnit
import com.tellebex.common_module.extensions.toMoneyDiv100
import com.tellebex.common_module.ui.bar.BarIconContainer
import com.tellebex.common_module.utils.BarUtils
import com.alterix.module_my.R
import com.alterix.module_my.module.withdraw.dialog.WithdrawTipsDialog
import com.alterix.module_my.module.withdraw.presenter.WithdrawInputPresenter
import com.alterix.module_my.module.withdraw.presenter.WithdrawInputViewer
import com.alterix.module_my.utils.TextWatcherAdapter

import tellebex.base.framework.mvp.PresenterLifeCycle
import tellebex.common.util_lib.ToastUtil
import tellebex.common.util_lib.java.MathUtil
import tellebex.common.util_lib.java.TextUtil

/**
 * 提现页
 */
@Route(path = "/user/my_withdraw")
class WithdrawInputActivity : BaseActivity(), WithdrawInputViewer {

    companion object {
        /**
         * Tags the result page launch so onActivityResult can tell when the user comes back from
         * it.
         */
        private var REQUEST_CODE_WITHDRAW_RESULT = 555
    }

    private var withDrawInput: EditText? = null

    // The amount watcher of the balance loaded last.
    private var amountWatcher: TextWatcherAdapter? = null

    @PresenterLifeCycle
    internal var presenter: WithdrawInputPresenter = WithdrawInputPresenter(this)

    override fun setView(bundle: Bundle?) {
        setContentView(R.layout.module_my_activity_withdraw_input)
        val actionBar = bindView<View>(R.id.action_bar_layout)

        BarUtils.setActionBarLayout(actionBar)

        findViewById<TextView>(R.id.action_title).text = "提现"
        findViewById<BarIconContainer>(R.id.action_back).setOnClickListener { onBackPressed() }

        findViewById<TextView>(R.id.tv_withdraw_record).setOnClickListener {
            ARouter.getInstance()
                    .build("/user/my_capital_detail")
                    .navigation()
        }

        // 更改账号, 即重新认证
        findViewById<TextView>(R.id.tv_change_account).setOnClickListener {
            ARouter.getInstance()
                    .build("/user/my_authentication")
                    .withBoolean("isUpdate", true)
                    .navigation()
        }

        val withdrawBtn = findViewById<TextView>(R.id.tv_withdraw_btn)
        // Stays disabled until checkCanWithdraw sees a non-empty amount above zero.
        withdrawBtn.isEnabled = false

        withDrawInput = bindView<EditText>(R.id.edit_input_withdraw_amount)

        // 提现提示框
        findViewById<TextView>(R.id.tv_withdraw_tips).setOnClickListener {
            WithdrawTipsDialog(activity).show()
        }
    }

    override fun loadData() {
        presenter.getWithDrawInfo()
    }

    /**
     * Runs after every load, including the reload after a withdrawal. Each setOnClickListener call
     * replaces the previous listener, so the handlers always use the balance from the latest call.
     */
    override fun setCapitalInfo(amount: Int?) {
        findViewById<TextView>(R.id.tv_amount).text = amount?.toMoneyDiv100()?.noPriceUnit()
        findViewById<EditText>(R.id.edit_input_withdraw_amount).hint = amount?.toMoneyDiv100()?.noPriceUnit()

        findViewById<TextView>(R.id.tv_withdraw_btn).setOnClickListener {
            presenter.submitWithdrawInfo(
                    getViewText(R.id.edit_input_withdraw_amount),
                    MathUtil.parseDouble(amount?.toMoneyDiv100()?.noPriceUnit())
            )
        }

        findViewById<TextView>(R.id.tv_withdraw_all).setOnClickListener {
            bindText<TextView>(R.id.edit_input_withdraw_amount, amount?.toMoneyDiv100()?.noPriceUnit())
        }

        // The balance is captured per call; a reload after a withdrawal replaces the earlier
        // watcher rather than stacking another.
        withDrawInput?.removeTextChangedListener(amountWatcher)
        amountWatcher = object : TextWatcherAdapter() {
            override fun onTextChanged(amountStr: CharSequence, start: Int, before: Int, count: Int) {
                var s: CharSequence = amountStr
                // 小数点后最多保留两位
                if (s.toString().contains(".") && s.length - 1 - s.toString().indexOf(".") > 2) {
                    s = s.toString().subSequence(0, s.toString().indexOf(".") + 3)
                    withDrawInput!!.setText(s)
                    withDrawInput!!.setSelection(s.length)
                }
                // 只输入 "." 时补 0
                if (s.toString().trim { it <= ' ' } == ".") {
                    s = "0$s"
                    withDrawInput!!.setText(s)
                    withDrawInput!!.setSelection(2)
                }

                // 以 0 开头时后面只能跟 "."
                if (s.toString().startsWith("0") && s.toString().trim { it <= ' ' }.length > 1) {
                    if (s.toString().substring(1, 2) != ".") {
                        withDrawInput!!.setText(s.subSequence(0, 1))
                        withDrawInput!!.setSelection(1)
                        return
                    }
                }

                val newValue = MathUtil.parseDouble(s.toString())
                // An amount above the balance is replaced by the full balance. That rewrite
                // re-enters the watcher, which then passes this check.
                if (newValue > MathUtil.parseDouble(amount?.toMoneyDiv100()?.noPriceUnit())) {
                    ToastUtil.showToast("不能超过可提现金额")
                    bindText<TextView>(R.id.edit_input_withdraw_amount, amount?.toMoneyDiv100()?.noPriceUnit())
                }

                checkCanWithdraw()
            }
        }
        withDrawInput?.addTextChangedListener(amountWatcher)
    }

    private fun checkCanWithdraw() {
        val str = getViewText(R.id.edit_input_withdraw_amount)
        val withdrawBtn = findViewById<TextView>(R.id.tv_withdraw_btn)
        // The button is enabled only when the field is non-empty and its parsed value is greater
        // than zero.
        withdrawBtn.isEnabled = !TextUtil.isEmpty(str) && MathUtil.parseDouble(str) > 0
    }

    override fun setCashOutResult() {
        // Opens the result page for a result, so coming back from it reaches onActivityResult.
        ARouter.getInstance()
                .build("/user/my_withdraw_result")
                .navigation(this, REQUEST_CODE_WITHDRAW_RESULT)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // The result code is not checked, so any return from the result page reloads the balance.
        if (requestCode == REQUEST_CODE_WITHDRAW_RESULT) {
            loadData()
        }
    }
}
