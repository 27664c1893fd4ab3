/*
 * Keeps a weak reference to the current top activity, so it can be read without keeping a finished
 * activity alive. setActivity replaces the reference. getTopActivity looks the provider up by
 * route and returns null if either the provider or the activity is gone.
 */
package com.tellebex.common_impl.providers;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tellebex.common_module.log.PLog;
import com.tellebex.common_service.providers.ITopActivityProvider;
import com.tellebex.common_service.utils.RouteServiceManager;

import java.lang.ref.WeakReference;

/**
 * 保持当前顶层 Activity
 */
@Route(path = "/p_common/top_activity")
public class ImplTopActivityProvider implements ITopActivityProvider {
    private WeakReference<Activity> weakReference;

    public void setActivity(Activity top) {
        if (weakReference != null) {
            weakReference.clear();
        }
        weakReference = new WeakReference<>(top);
    }

    @Override
    public Activity getActivity() {
        if (weakReference != null) {
            return weakReference.get();
        }
        return null;
    }

    @Override
    public void init(Context context) {
        PLog.d("ImplTopActivityProvider", "context:" + context);
    }

    @Nullable
    public static Activity getTopActivity() {
        // The static helper reads whatever instance the route service returns, so setActivity must
        // have been called on that same instance.
        ITopActivityProvider provide = RouteServiceManager.provide("/p_common/top_activity");
        if (provide != null) {
            return provide.getActivity();
        } else {
            return null;
        }
    }
}
