/*
 * Shows the outcome of a withdrawal application. The page is static: it always displays the
 * success icon and success text, and loadData fetches nothing.
 */
package com.alterix.module_my.module.withdraw

import android.os.Bundle
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.tellebex.common_module.base.BaseBarActivity
import com.alterix.module_my.R
import com.alterix.module_my.module.withdraw.presenter.WithdrawResultPresenter
import com.alterix.module_my.module.withdraw.presenter.WithdrawResultViewer

import tellebex.base.framework.mvp.PresenterLifeCycle

/**
 * 申请提现结果页
 */
@Route(path = "/user/my_withdraw_result")
class WithdrawResultActivity : BaseBarActivity(), WithdrawResultViewer {

    @PresenterLifeCycle
    internal var presenter: WithdrawResultPresenter = WithdrawResultPresenter(this)

    override fun setView(bundle: Bundle?) {
        ARouter.getInstance().inject(this)
        setContentView(R.layout.module_my_activity_withdraw_result)
        setTitle("申请结果")

        // Uses the bundled success drawable as the result image.
        getViewHolder().loadImage(R.id.iv_result, "", R.drawable.module_my_ic_withdraw_success)
        findViewById<TextView>(R.id.tv_result).text = "提现申请成功"
    }

    /**
     * Left empty because the page has no data to load.
     */
    override fun loadData() {

    }
}
