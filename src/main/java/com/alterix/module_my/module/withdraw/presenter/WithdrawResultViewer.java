/*
 * Marker viewer interface for the withdrawal result screen; it declares no methods.
 */
package com.alterix.module_my.module.withdraw.presenter;

import tellebex.base.framework.mvp.Viewer;

public interface WithdrawResultViewer extends Viewer {
}
