package com.tellebex.app_home.web.interceptors;

import androidx.annotation.NonNull;

import com.tellebex.common_module.log.PLog;
import com.tellebex.common_module.ui.web.interceptor.Interceptor;
import com.tellebex.common_service.utils.RouteHandle;

public class ZkAppSchemeInterceptor implements Interceptor {

    @Override
    public boolean shouldOverrideUrlLoading(@NonNull String url) {
        if (url.startsWith("ymlapp://")) {
            if (!RouteHandle.handle(url)) {
                PLog.w("Scheme", "error:" + url);
            }
            // It returns true even when routing fails, so the web view never tries to load the
            // custom scheme itself.
            return true;
        }

        return false;
    }
}
