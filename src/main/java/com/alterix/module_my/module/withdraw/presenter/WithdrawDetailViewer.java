/*
 * Callback the withdrawal detail presenter uses to deliver a fetched record to its screen.
 */
package com.alterix.module_my.module.withdraw.presenter;

import com.alterix.module_my.bean.WithdrawDetailBean;

import tellebex.base.framework.mvp.Viewer;

public interface WithdrawDetailViewer extends Viewer {

    void setWithDrawDetail(WithdrawDetailBean mWithdrawDetailBean);
}
