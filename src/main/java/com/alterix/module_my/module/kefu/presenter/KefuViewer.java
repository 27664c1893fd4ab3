package com.alterix.module_my.module.kefu.presenter;

import tellebex.base.framework.mvp.Viewer;

/**
 * Description : 客服中心
 */
public interface KefuViewer extends Viewer {
}
