/*
 * Wraps an HTTP response callback so that, when the request ends, the bound refresh layout stops
 * either its refresh or its load-more animation. The RefreshStatus given at construction picks
 * which one. The optional status view helper is then switched to its empty state. The superclass
 * handling runs before either step.
 */
package com.tellebex.common_module.ui.refresh;

import androidx.annotation.Nullable;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.tellebex.common_module.ui.status_view.StatusViewHelper;

import org.json.JSONObject;

import thirdparty.http.lib.callback.IResponse;
import thirdparty.http.lib.callback.ResponseWrapper;

import tellebex.common.api_client_lib.request.ResponseApply;

/**
 * Description: 绑定刷新布局，自动结束刷新动作
 */

public class RefreshResponseApply implements ResponseApply {

    private RefreshLayout refreshLayout;
    private RefreshStatus refreshStatus;
    private StatusViewHelper statusViewHelper;

    public RefreshResponseApply(RefreshLayout refreshLayout, RefreshStatus refreshStatus) {
        this.refreshLayout = refreshLayout;
        this.refreshStatus = refreshStatus;
    }

    /**
     * Unlike the two-argument form, this one also empties statusViewHelper when the response ends.
     */
    public RefreshResponseApply(RefreshLayout refreshLayout, RefreshStatus refreshStatus, StatusViewHelper statusViewHelper) {
        this.refreshLayout = refreshLayout;
        this.refreshStatus = refreshStatus;
        this.statusViewHelper = statusViewHelper;
    }

    @Override
    public IResponse apply(@Nullable IResponse response) {
        return new ResponseWrapper(response) {
            @Override
            public void onResponseSuccess(int code, JSONObject data) {
                super.onResponseSuccess(code, data);
            }

            @Override
            public void onResponseEnd(int code) {
                super.onResponseEnd(code);
                if (null != refreshLayout) {
                    // Any status other than REFRESH_DATA, null included, takes the load-more
                    // branch.
                    if (refreshStatus == RefreshStatus.REFRESH_DATA) {
                        refreshLayout.finishRefresh();
                    } else {
                        // Ends load-more after a 10 ms delay.
                        refreshLayout.finishLoadMore(10);
                    }
                }

                if (null != statusViewHelper) {
                    // Runs on every end, whatever the response code.
                    statusViewHelper.statusEmpty();
                }
            }
        };
    }

}
