/*
 * Presenter for the home page that only binds the viewer through the base class; destruction needs
 * no cleanup.
 */
package com.tellebex.app_home.presenter;

import com.tellebex.common_module.base.BaseViewPresenter;

public class HomePagePresenter extends BaseViewPresenter<HomePageViewer> {
    public HomePagePresenter(HomePageViewer viewer) {
        super(viewer);
    }

    @Override
    public void willDestroy() {

    }

}
