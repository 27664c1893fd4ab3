/*
 * Initializes shared utilities from the Application. It keeps the application as a static context,
 * initializes Res, and sets up ToastUtils with a style, the ToastStrategy handler and an
 * interceptor that suppresses placeholder messages.
 */
package tellebex.common.util_lib.config;

import android.app.Application;
import android.content.Context;
import android.widget.Toast;

import com.hjq.toast.IToastInterceptor;
import com.hjq.toast.ToastUtils;
import com.hjq.toast.style.ToastAliPayStyle;

import tellebex.common.util_lib.view.Res;

public class UtilsConfig {
    public static Context context;

    public static void initCommonUtil(Application application) {
        context = application;

        // init res
        Res.init(application);

        // Toast
        ToastUtils.init(application, new ToastAliPayStyle(application));
        ToastUtils.setToastHandler(new ToastStrategy());
        ToastUtils.setToastInterceptor(new IToastInterceptor() {
            @Override
            public boolean intercept(Toast toast, CharSequence text) {
                // 拦截一些不必要显示的Toast
                switch (String.valueOf(text).trim().toLowerCase()) {
                    case "":
                    case "success":
                    case "error":
                    case "null":
                    case "undefined":
                        return true;
                }
                return false;
            }
        });
    }

}
