/*
 * Application entry point. attachBaseContext installs MultiDex and applies the finalizer watchdog
 * workaround before anything else runs. onCreate then initialises ARouter, and only after that
 * asks each registered module provider to run its own onCreate. The memory callbacks are forwarded
 * to Glide so that its caches shrink when the system asks.
 */
package com.tellebex.app_like;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;

import androidx.multidex.MultiDex;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tellebex.app_like.utils.BugFix;
import com.tellebex.common_service.RouteName;
import com.tellebex.common_service.providers.IAppLikeProvider;
import com.tellebex.common_service.utils.RouteServiceManager;
import com.tellebex.common_service.utils.WarehouseRelease;

import tellebex.common.imageloader.glide.GlideApp;

public class RealApplication extends Application {

    /**
     * Controls whether ARouter logging and debug mode are switched on before init; onInit sets it
     * from the build's debuggable flag, so a release build runs without them.
     */
    public static boolean DEBUG = true;
    public static int API_MODE = 1;

    public RealApplication() {
        super();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        onInit();

        // Runs after onInit so that routing is ready; a path that yields no provider is skipped
        // instead of stopping startup.
        for (String path : RouteName.AppLikes.ALL) {
            IAppLikeProvider appLikeProvider = RouteServiceManager.provide(path);
            if (null != appLikeProvider) {
                appLikeProvider.getAppLike().onCreate(this);
                WarehouseRelease.releaseProvider(appLikeProvider);
            }
        }
    }

    private void onInit() {
        DEBUG = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        if (DEBUG) {    // 这两行必须写在init之前，否则这些配置在init过程中将无效
            ARouter.openLog();     // 打印日志
            ARouter.openDebug();    // 开启调试模式(如果在InstantRun模式下运行，必须开启调试模式！线上版本需要关闭,否则有安全风险)
        }
        ARouter.init(this);    // 尽可能早，推荐在Application中初始化
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex has to be installed here, before any class from a secondary dex file is loaded.
        MultiDex.install(this);
        BugFix.fixFinalizerDaemonBug();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // When the UI is hidden, Glide's whole memory cache is cleared as well; every level,
        // including this one, is then passed on to Glide's onTrimMemory.
        if (level == TRIM_MEMORY_UI_HIDDEN) {
            GlideApp.get(this).onLowMemory();
        }
        GlideApp.get(this).onTrimMemory(level);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        GlideApp.get(this).onLowMemory();
    }
}
