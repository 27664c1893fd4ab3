/*
 * Listens to activity lifecycles and, on each resume, passes the resumed activity to the provider
 * registered at /p_common/top_activity. Every other callback is empty, so the stored activity
 * changes only when another activity resumes.
 */
package com.tellebex.common_impl.providers.impls;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.tellebex.common_impl.providers.ImplTopActivityProvider;
import com.tellebex.common_service.providers.ITopActivityProvider;
import com.tellebex.common_service.utils.RouteServiceManager;

/**
 * Feeds /p_common/top_activity: each resumed activity becomes the top activity.
 */
public class TopActivityLifecycleCallback implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Looked up on every resume rather than held in a field.
        ITopActivityProvider provider = RouteServiceManager.provide("/p_common/top_activity");
        // setActivity is called on the implementation type, so a null result or any other
        // implementation is skipped and nothing is recorded.
        if (provider instanceof ImplTopActivityProvider) {
            ((ImplTopActivityProvider) provider).setActivity(activity);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    /**
     * No clearing happens here; the provider keeps whatever was last set.
     */
    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
