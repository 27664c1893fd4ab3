/*
 * Applies shared SmartRefreshLayout settings for footer dragging and load-more, and marks the end
 * of data.
 */
package com.tellebex.common_module.utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class Settings {

    //设置下拉刷新
    public static void setSmartRefreshLayout(SmartRefreshLayout smartRefreshLayout) {
        smartRefreshLayout.setFooterMaxDragRate(2.0f);
        smartRefreshLayout.setFooterTriggerRate(0.3f);
        // Load-more stays off while the content does not fill the layout.
        smartRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        smartRefreshLayout.setEnableScrollContentWhenLoaded(true);
        smartRefreshLayout.setDragRate(1);
    }

    public static void setSmartRefreshNoMore(SmartRefreshLayout smartRefreshLayout, boolean noMoreData) {
        // A false flag does nothing, leaving the current load-more state in place.
        if (noMoreData) {
            //没有数据了.
            smartRefreshLayout.finishLoadMoreWithNoMoreData();
        }
    }
}
