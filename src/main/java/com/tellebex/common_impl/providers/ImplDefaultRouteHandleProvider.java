/*
 * Handles a route string of three kinds. The app's own schemes are stripped to a path and routed.
 * Other scheme URLs are opened by a system activity if one resolves. Anything else is routed as a
 * plain path. Routing goes through ARouter, and when the target is an event provider it also
 * receives the URI, which is how the pay and mini program providers get their query parameters.
 * The return value says whether the string was handled.
 */
package com.tellebex.common_impl.providers;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tellebex.common_service.providers.ICommonEventProvider;
import com.tellebex.common_service.providers.IRouteHandleProvider;

/**
 * 默认路由处理
 */
@Route(path = "/p_common/default_route_handle")
public class ImplDefaultRouteHandleProvider implements IRouteHandleProvider {
    private Context context;

    @Override
    public void init(Context context) {
        this.context = context;
    }


    @Override
    public boolean handle(String path) {
        // 自有 scheme 去掉前缀后走路由，其他 scheme 交给系统打开
        if (path.startsWith("ymlapp://")) {
            return navigation(path.substring(8));
        }
        if (path.startsWith("zkapp://")) {
            return navigation(path.substring(7));
        }

        int schemeEnd = path.indexOf("://");
        int firstSlash = path.indexOf("/");
        if (schemeEnd >= 0 && firstSlash == schemeEnd + 1) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(path));
            if (checkIntentAvailable(context, intent)) {
                // The stored context may be the application, and starting an activity from a
                // non-activity context needs NEW_TASK.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                return true;
            }
            Toast.makeText(context, "无法找到应用", Toast.LENGTH_SHORT).show();
            return false;
        }
        return navigation(path);
    }

    private boolean checkIntentAvailable(Context context, Intent intent) {
        return intent != null
                && context != null
                && intent.resolveActivity(context.getPackageManager()) != null;
    }

    private boolean navigation(String path) {
        // 防止 // 导致路由失败
        while (path.startsWith("//")) {
            path = path.substring(1);
        }
        // 路由固定是以 "/" 开头
        if (path.indexOf("/") == 0 && path.lastIndexOf("/") > 0) {
            Uri uri = Uri.parse(path);
            // For provider routes, navigation returns the provider instance; for activity routes,
            // it starts the screen instead.
            Object provider = ARouter.getInstance().build(uri).navigation();
            if (provider instanceof ICommonEventProvider) {
                ((ICommonEventProvider) provider).onReceiveUri(uri);
            }
            // Returns true once routing is attempted, whether or not ARouter finds a target.
            return true;
        }
        return false;
    }
}
