/*
 * Presenter for the customer-service screen; it holds the viewer and has no requests or cleanup.
 */
package com.alterix.module_my.module.kefu.presenter;

import com.tellebex.common_module.base.BaseViewPresenter;

/**
 * Description : 客服中心
 */
public class KefuPresenter extends BaseViewPresenter<KefuViewer> {

    public KefuPresenter(KefuViewer viewer) {
        super(viewer);
    }

    @Override
    public void willDestroy() {

    }
}
