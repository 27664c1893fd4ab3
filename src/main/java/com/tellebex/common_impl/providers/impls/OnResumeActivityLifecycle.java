/*
 * Fires onActivityResume once, when one given activity comes back to the foreground after having
 * been stopped. A soft reference holds that activity. onActivityStopped for it sets isValid, and
 * the next onActivityResumed for it calls the hook only if isValid is set, then clears the
 * reference.
 */
package com.tellebex.common_impl.providers.impls;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.SoftReference;

public abstract class OnResumeActivityLifecycle implements Application.ActivityLifecycleCallbacks {

    private SoftReference<Activity> softReference = null;

    public abstract void onActivityResume();

    private boolean isValid = false;

    public OnResumeActivityLifecycle(Activity activity) {
        this.softReference = new SoftReference<>(activity);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
        Activity compareActivity = softReference.get();
        // This is an identity comparison. Once the reference is cleared or collected, get() yields
        // null and no activity matches. A resume seen before any stop also clears it, so in that
        // case the hook never fires.
        if (compareActivity == activity) {
            if (isValid) {
                onActivityResume();
            }
            softReference.clear();
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        Activity compareActivity = softReference.get();
        if (compareActivity == activity) {
            isValid = true;
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }
}
