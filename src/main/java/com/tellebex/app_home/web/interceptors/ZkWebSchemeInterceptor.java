/*
 * Intercepts web view navigations to four external app URL schemes. Each one is handed to its
 * installed app through a VIEW intent, and then the hosting activity is finished. The activity is
 * held weakly, and once it has been collected every URL is left to the web view. Each scheme
 * branch returns true whether or not the target package is installed, so when the app is missing
 * the link is silently swallowed.
 */
package com.tellebex.app_home.web.interceptors;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.tellebex.app_home.web.view.IWebView;
import com.tellebex.common_module.log.PLog;
import com.tellebex.common_module.ui.web.interceptor.Interceptor;
import com.tellebex.common_module.utils.AppUtils;

import java.lang.ref.WeakReference;

import tellebex.common.simplify.launcher.LauncherHelper;

public class ZkWebSchemeInterceptor implements Interceptor {
    /**
     * Held weakly so that the interceptor does not keep the activity in memory after the screen is
     * gone.
     */
    private WeakReference<Activity> activityWeakReference;

    public ZkWebSchemeInterceptor(Activity activity, IWebView view) {
        activityWeakReference = new WeakReference<>(activity);
    }


    @Override
    public boolean shouldOverrideUrlLoading(@NonNull String url) {
        PLog.d(ZkWebSchemeInterceptor.class.getSimpleName(), "shouldOverrideUrlLoading:" + url);
        // 没有Activity时不拦截 防止NPE异常
        if (activityWeakReference.get() == null) return false;

        // 打开拼多多
        if (url.startsWith("pinduoduo://")) {
            // The null check is repeated because get() can return null at any point once the
            // activity has been collected.
            if (null != activityWeakReference.get()) {
                // 判断是否安装了拼多多
                if (AppUtils.isPackageAvailable("com.xunmeng.pinduoduo", activityWeakReference.get())) {
                    LauncherHelper.from(activityWeakReference.get())
                            .startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                    // Closes the hosting page once the external app has been asked to open the
                    // link.
                    activityWeakReference.get().finish();
                }
            }
            return true;
        }
        // 打开苏宁
        if (url.startsWith("suning://")) {
            if (null != activityWeakReference.get()) {
                // 判断是否安装了苏宁
                if (AppUtils.isPackageAvailable("com.suning.mobile.ebuy", activityWeakReference.get())) {
                    LauncherHelper.from(activityWeakReference.get())
                            .startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                    activityWeakReference.get().finish();
                }
            }
            return true;
        }

        // 打开唯品会
        if (url.startsWith("vipshop://")) {
            if (null != activityWeakReference.get()) {
                // 判断是否安装了唯品会
                if (AppUtils.isPackageAvailable("com.achievo.vipshop", activityWeakReference.get())) {
                    LauncherHelper.from(activityWeakReference.get())
                            .startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                    activityWeakReference.get().finish();
                }
            }
            return true;
        }

        // 打开美团
        if (url.startsWith("imeituan://")) {
            if (null != activityWeakReference.get()) {
                // 判断是否安装了美团
                if (AppUtils.isPackageAvailable("com.sankuai.meituan", activityWeakReference.get())) {
                    LauncherHelper launcherHelper = LauncherHelper.from(activityWeakReference.get());
                    // Only this branch adds FLAG_ACTIVITY_NEW_TASK, so this target app is launched
                    // into a separate task instead of on top of the current one.
                    launcherHelper.addFlag(Intent.FLAG_ACTIVITY_NEW_TASK);
                    launcherHelper.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                    activityWeakReference.get().finish();
                }
            }
            return true;
        }

        // Any URL that matches none of the schemes, including http and https, goes on to the web
        // view's normal loading.
        return false;
    }
}
