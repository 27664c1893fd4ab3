/*
 * Static helpers that ask the package manager and activity manager about this app: whether a
 * package is installed, the app version name, the current process name and whether an activity is
 * on top. The version name is kept in a static field after the first successful lookup.
 */
package com.tellebex.common_module.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Process;

import java.util.List;

import tellebex.common.util_lib.java.CollectionUtils;
import tellebex.common.util_lib.java.TextUtil;

public class AppUtils {
    /**
     * Assigned only by getAppVersionName and returned from then on.
     */
    private static String appVersionName;

    /**
     * 检测某Package名称的应用程序是否已经安装
     *
     * @param packageName
     * @param context
     * @return
     */
    public static boolean isPackageAvailable(String packageName, Context context) {
        final PackageManager packageManager = context.getPackageManager();
        // Flag 0 requests basic package info; the list is scanned in order for an exact name
        // match.
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                // String.valueOf turns a null packageName into "null", so the comparison itself
                // does not throw.
                if (String.valueOf(packageName).equals(pn)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 获得APP的当前版本名称
     *
     * @param context
     * @return
     */
    public static String getAppVersionName(Context context) {
        // An empty cache falls through to a fresh lookup, so a failed lookup is tried again on the
        // next call.
        if (!TextUtil.isEmpty(appVersionName)) {
            return appVersionName;
        }
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            appVersionName = pi.versionName;
            // Keeps the text before the first underscore, e.g. "2.3.1_beta" becomes "2.3.1"; an
            // underscore at index 0 leaves the name whole.
            appVersionName = appVersionName
                    .indexOf("_") > 0 ? appVersionName.substring(0, appVersionName.indexOf("_"))
                    : appVersionName;
            return appVersionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when the lookup throws, including on a null versionName; this default is not
        // cached.
        return "1.0.0";
    }

    /**
     * 获取进程名称
     * @param context
     * @return
     */
    public static  String getProcessName(Context context) {
        if (context == null) {
            return null;
        }
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo processInfo :manager.getRunningAppProcesses()) {
            if (processInfo.pid == Process.myPid()) {
                return processInfo.processName;
            }
        }
        return null;
    }

    /**
     * 某个activity是否处于栈顶
     *
     * @param activity
     * @return
     */
    public static boolean isActivityTop(Activity activity) {
        if (activity == null) {
            return false;
        }
        ActivityManager manager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = manager.getRunningTasks(1);
        // Uses the top activity of the first returned task; an empty list gives null, which equals
        // no class name.
        String topActivity = CollectionUtils.isEmpty(tasks) ? null : tasks.get(0).topActivity.getClassName();
        String className = activity.getClass().getName();
        return className.equals(topActivity);
    }
}
