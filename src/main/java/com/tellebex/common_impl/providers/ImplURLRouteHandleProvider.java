package com.tellebex.common_impl.providers;

import android.content.Context;
import android.net.Uri;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tellebex.common_impl.utils.UserUtils;
import com.tellebex.common_module.utils.CheckUtils;
import com.tellebex.common_module.utils.URLUtils;
import com.tellebex.common_service.providers.IRouteHandleProvider;

@Route(path = "/p_common/url_route_handle")
public class ImplURLRouteHandleProvider implements IRouteHandleProvider {
    @Override
    public void init(Context context) {
    }

    @Override
    public boolean handle(String path) {
        //处理http开判断网址头
        if (path.startsWith("www.")) {
            path = "http://" + path;
        }

        if (CheckUtils.checkUrl(path)) {
            Uri parse = Uri.parse(URLUtils.decode(path));
            if (!UserUtils.isLogin() && "1"
                    .equals(parse.getQueryParameter("app_login"))) {
                // app_login is renamed so the reopened link does not ask for login again.
                ARouter.getInstance().build("/login/page")
                        .withString("action", URLUtils.encode(path).replace("app_login", "xxx1"))
                        .navigation();
                return true;
            }
            if (URLUtils.decode(path).startsWith("http://nothing")) {
                return true;
            }
            // Any other valid URL opens in the in-app webview; false is returned only when the URL
            // check fails.
            ARouter.getInstance().build(Uri.parse("/app/webview?url=" + URLUtils.encode(path))).navigation();
            return true;
        }
        return false;
    }
}
