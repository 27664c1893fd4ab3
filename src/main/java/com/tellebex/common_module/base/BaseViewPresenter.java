package com.tellebex.common_module.base;

import android.view.View;

import tellebex.base.framework.mvp.BasePresenter;
import tellebex.base.framework.mvp.Viewer;

/**
 * Presenter base of the app's screens: the lifecycle steps no screen presenter uses are empty, and
 * willDestroy stays for each presenter to release its own work.
 */
public abstract class BaseViewPresenter<T extends Viewer> extends BasePresenter<T> {

    public BaseViewPresenter(T viewer) {
        super(viewer);
    }

    /**
     * Redeclared abstract, so each subclass has to implement it.
     */
    @Override
    public abstract void willDestroy();

    /**
     * resume, pause and createdView do nothing; a subclass overrides the ones it uses.
     */
    @Override
    public void resume() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void createdView(View view) {
    }
}
