/*
 * Presenter for the withdrawal result screen; it only stores its viewer and has no requests or
 * cleanup.
 */
package com.alterix.module_my.module.withdraw.presenter;

import com.tellebex.common_module.base.BaseViewPresenter;

public class WithdrawResultPresenter extends BaseViewPresenter<WithdrawResultViewer> {

    public WithdrawResultPresenter(WithdrawResultViewer viewer) {
        super(viewer);
    }

    @Override
    public void willDestroy() {

    }
}
