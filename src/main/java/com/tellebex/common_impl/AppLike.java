/*
 * Runs shared startup work when the application is created. It sets log verbosity from the debug
 * flag, starts MMKV storage, runs the common module's setup and configures networking with an HTTP
 * logger. It then installs the request-loading dialog hooks and registers a lifecycle callback
 * that records the top activity. The class is also a route-registered provider whose getAppLike
 * returns the same instance.
 */
package com.tellebex.common_impl;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tencent.mmkv.MMKV;
import com.tellebex.app_like.RealApplication;
import com.tellebex.common_api.NetConfig;
import com.tellebex.common_impl.providers.ImplTopActivityProvider;
import com.tellebex.common_impl.providers.impls.TopActivityLifecycleCallback;
import com.tellebex.common_module.config.CommonModuleInit;
import com.tellebex.common_module.log.PLog;
import com.tellebex.common_service.like.AppLikeInterface;
import com.tellebex.common_service.providers.IAppLikeProvider;

import tellebex.common.api_client_lib.loading.RequestLoading;
import tellebex.common.api_client_lib.loading.RequestLoadingManager;
import tellebex.common.ui_lib.loading.LoadingDialog;

/**
 * 一些公共模块初始化
 */
@Route(path = "/app_like_common_impl/self")
public class AppLike implements AppLikeInterface, IAppLikeProvider {
    @Override
    public void onCreate(Application application) {
        PLog.setDebug(RealApplication.DEBUG);
        // mmkv
        MMKV.initialize(application);

        CommonModuleInit.initUnnecessary(application);

        // The third argument is the inverse of the debug flag, so it is true only when DEBUG is
        // false.
        NetConfig.initConfig(msg -> PLog.d("http", msg), RealApplication.API_MODE, !RealApplication.DEBUG);

        RequestLoadingManager.setRequestLoading(new RequestLoading() {
            @Override
            public void showLoading(Activity activity) {
                // A loading request from any activity other than the recorded top one is ignored,
                // so a screen behind another cannot open the dialog. The comparison depends on the
                // lifecycle callback registered at the end of onCreate having recorded the top
                // activity.
                if (ImplTopActivityProvider.getTopActivity() == activity) {
                    LoadingDialog.showLoading(activity);
                }
            }

            @Override
            public void dismissLoading() {
                LoadingDialog.dismissLoading();
            }
        });

        // top activity hold
        application.registerActivityLifecycleCallbacks(new TopActivityLifecycleCallback());
    }

    @Override
    public void init(Context context) {
    }

    @Override
    public AppLikeInterface getAppLike() {
        return this;
    }
}
