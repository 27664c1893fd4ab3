/*
 * Wraps an HTTP response callback so that, after the superclass end handling, the given status
 * view helper is set to its empty state, whatever the response code. It performs the same end step
 * as RefreshResponseApply but touches no refresh layout.
 */
package com.tellebex.common_module.ui.refresh;

import androidx.annotation.Nullable;

import com.tellebex.common_module.ui.status_view.StatusViewHelper;

import thirdparty.http.lib.callback.IResponse;
import thirdparty.http.lib.callback.ResponseWrapper;

import tellebex.common.api_client_lib.request.ResponseApply;

/**
 * Description: 响应后自动结束状态视图
 */

public class StatusViewResponseApply implements ResponseApply {

    private StatusViewHelper statusViewHelper;

    public StatusViewResponseApply(StatusViewHelper statusViewHelper) {
        this.statusViewHelper = statusViewHelper;
    }

    @Override
    public IResponse apply(@Nullable IResponse response) {
        return new ResponseWrapper(response) {
            @Override
            public void onResponseEnd(int code) {
                super.onResponseEnd(code);
                // With a null helper, the wrapper adds nothing.
                if (null != statusViewHelper) statusViewHelper.statusEmpty();
            }
        };
    }
}
