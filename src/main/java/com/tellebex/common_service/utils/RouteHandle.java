/*
 * Dispatches a route path. It trims and logs the path, and percent-encodes the query when a nested
 * "://" follows the "?". It then offers the path to the URL route handler and, failing that, to
 * the default handler. It returns true as soon as one handler accepts the path, and logs an error
 * when neither does.
 */
package com.tellebex.common_service.utils;

import android.text.TextUtils;

import com.tellebex.common_service.providers.ILogProvider;
import com.tellebex.common_service.providers.IRouteHandleProvider;

public class RouteHandle {

    /**
     * 路由定位，分发到各分组，再由分组分发到各Activity
     */
    public static boolean handle(String path) {
        // A null or empty path returns false before anything is logged.
        if (TextUtils.isEmpty(path)) return false;
        path = path.trim();

        ILogProvider log = RouteServiceManager.provide("/p_common/log");
        if (log != null) log.d("RouteHandle", "path=" + path);
        //遍历所有url，如果路径是app://xx?key=value或https://xx.com/xx?key=value&key=valueXXX这种形式的url参数value进行编码
        if (path.indexOf("?") > 0 && path.lastIndexOf("://") > path.indexOf("?")) {
            String paramsString = path.substring(path.indexOf("?"));
            paramsString = paramsString.replaceAll(":", "%3A").replaceAll("/", "%2F");
            path = path.substring(0, path.indexOf("?")) + paramsString;
        }
        IRouteHandleProvider routeHandle = RouteServiceManager.provide("/p_common/url_route_handle");
        if (routeHandle != null && routeHandle.handle(path)) {
            return true;
        }
        IRouteHandleProvider defaultRouteHandle = RouteServiceManager.provide("/p_common/default_route_handle");
        if (defaultRouteHandle != null && defaultRouteHandle.handle(path)) {
            return true;
        }
        //错误跳转提示
        if (log != null) log.e("RouteHandle Error", "path=" + path);
        return false;
    }
}
