/*
 * Tells RefreshResponseApply whether to finish the refresh or the load-more animation.
 */
package com.tellebex.common_module.ui.refresh;

/**
 * Description: 刷新状态
 */

public enum RefreshStatus {
    REFRESH_DATA,
    LOAD_MORE_DATA;
}
