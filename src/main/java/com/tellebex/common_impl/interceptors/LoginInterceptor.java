/*
 * Route interceptor that holds back navigation to login-protected pages while no user is logged
 * in. A route needs login if its path is in the shared list or its URI carries app_login=1. A
 * blocked route is replaced by the login page, with the blocked destination passed as the action
 * string, and the original navigation is interrupted; otherwise it continues unchanged.
 */
package com.tellebex.common_impl.interceptors;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tellebex.common_impl.utils.UserUtils;
import com.tellebex.common_service.RouteName;

/**
 * 路由登录拦截
 */
@Interceptor(name = "login", priority = 0)
public class LoginInterceptor implements IInterceptor {
    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {
        // 需要登录拦截的路由
        Uri uri = postcard.getUri();
        boolean needInterceptor = RouteName.sNeedLoginPaths.contains(postcard.getPath())
                || (uri != null && "1".equals(uri.getQueryParameter("app_login")));

        if (!UserUtils.isLogin() && needInterceptor) {
            // Routes built from a URI pass their full URI text. Every app_login substring is
            // renamed, so the forwarded action no longer matches the query check above.
            if (postcard.getUri() != null) {
                ARouter.getInstance().build("/login/page")
                        .withString("action", postcard.getUri()
                                .toString().replace("app_login", "xxx3"))
                        .navigation();
            } else {
                Bundle extras = postcard.getExtras();
                // Routes built from a path rebuild a query from the extras, in bundle key order.
                // For example, path /a/b with extras id=5 and flag=true gives /a/b?id=5&flag=true&
                // with a trailing ampersand, and an empty bundle gives /a/b?.
                StringBuilder url = new StringBuilder();
                url.append(postcard.getPath());
                if (extras != null) {
                    url.append("?");
                    for (String key : extras.keySet()) {
                        Object value = extras.get(key);
                        // An object extra cannot travel as text; the target reads its ids instead.
                        if ("app_login".equals(key) || !(value instanceof CharSequence
                                || value instanceof Number || value instanceof Boolean)) {
                            continue;
                        }
                        url.append(key);
                        url.append("=");
                        url.append(value);
                        url.append("&");
                    }
                }
                ARouter.getInstance().build("/login/page")
                        .withString("action", url.toString())
                        .navigation();
            }
            // Interrupting with null stops the original navigation, so only the login page opens.
            callback.onInterrupt(null);
        } else {
            callback.onContinue(postcard);
        }
    }


    @Override
    public void init(Context context) {
    }
}
