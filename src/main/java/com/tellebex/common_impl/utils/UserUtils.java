/*
 * Treats the user as logged in when the provider found under the route path exists and returns a
 * non-empty token; a missing provider counts as logged out.
 */
package com.tellebex.common_impl.utils;

import com.tellebex.common_service.providers.INetDataProvider;
import com.tellebex.common_service.utils.RouteServiceManager;

import tellebex.common.util_lib.java.TextUtil;

public class UserUtils {

    public static boolean isLogin() {
        INetDataProvider netDataProvider = RouteServiceManager.provide("/p_common/net_data");
        return netDataProvider != null && !TextUtil.isEmpty(netDataProvider.getToken());
    }
}
