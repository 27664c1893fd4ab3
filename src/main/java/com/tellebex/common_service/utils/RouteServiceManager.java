/*
 * Looks up an ARouter service by path. It returns null for an empty path or when navigation
 * throws. Because of the unchecked cast, a wrong T only fails at the caller's assignment.
 */
package com.tellebex.common_service.utils;

import android.text.TextUtils;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.android.arouter.launcher.ARouter;

public class RouteServiceManager {

    public static <T extends IProvider> T provide(String path) {
        T service = null;
        if (TextUtils.isEmpty(path)) return service;

        try {
            service = (T) ARouter.getInstance().build(path).navigation();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return service;
    }
}
