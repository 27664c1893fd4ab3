/*
 * Withdrawal detail screen. The route supplies withdrawNo, and loadData asks
 * WithdrawDetailPresenter to fetch that record. The presenter then calls setWithDrawDetail, which
 * fills the labels from the WithdrawDetailBean. The rejection-reason row depends on whether the
 * record carries a remark.
 */
package com.alterix.module_my.module.withdraw;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tellebex.common_module.base.BaseBarActivity;
import com.alterix.module_my.R;
import com.alterix.module_my.bean.WithdrawDetailBean;
import com.alterix.module_my.module.withdraw.presenter.WithdrawDetailPresenter;
import com.alterix.module_my.module.withdraw.presenter.WithdrawDetailViewer;

import tellebex.base.framework.mvp.PresenterLifeCycle;
import tellebex.common.util_lib.date.DateUtil;
import tellebex.common.util_lib.java.TextUtil;

/**
 * Description :提现详单
 */
@Route(path = "/user/my_withdraw_detail")
public class WithdrawDetailActivity extends BaseBarActivity implements WithdrawDetailViewer {
    @PresenterLifeCycle WithdrawDetailPresenter presenter=new WithdrawDetailPresenter(this);

    /**
     * Filled from the route's "withdrawNo" extra by ARouter.inject in setView; stays null if
     * nothing is injected.
     */
    @Autowired(name = "withdrawNo")public String withdrawNo;

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected void setView(@Nullable Bundle savedInstanceState) {
        // Injection must precede loadData, which passes withdrawNo to the request.
        ARouter.getInstance().inject(this);
        setContentView(R.layout.module_my_activity_withdraw_detail);
        setTitle("提现详单");
    }

    @Override
    protected void loadData() {
        presenter.getWithDrawDetail(withdrawNo);
    }

    @Override
    public void setWithDrawDetail(WithdrawDetailBean mWithdrawDetailBean) {

        bindText(R.id.tv_paymentAccount,mWithdrawDetailBean.paymentAccount);
        bindText(R.id.tv_amount,mWithdrawDetailBean.amount);
        // paymentTime is a long timestamp that DateUtil.parseDate turns into display text.
        bindText(R.id.tv_paymentTime, DateUtil.parseDate(mWithdrawDetailBean.paymentTime));
        bindText(R.id.tv_withdrawNo,mWithdrawDetailBean.withdrawNo);
        bindText(R.id.tv_alipayName,mWithdrawDetailBean.alipayName);
        bindText(R.id.tv_paymentMethod,mWithdrawDetailBean.paymentMethod);
        bindText(R.id.tv_status,mWithdrawDetailBean.statusName);
        //thirdRemark  拒绝理由
        bindView(R.id.rel_thirdRemark, !TextUtil.isEmpty(mWithdrawDetailBean.thirdRemark));
        bindText(R.id.tv_thirdRemark,mWithdrawDetailBean.thirdRemark);


    }

}
