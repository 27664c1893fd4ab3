/*
 * Declares twelve lifecycle hooks, six for activities and six for fragments, and one static slot
 * for the callback, read through getSdkCommonLifecycleCallback.
 */
package com.tellebex.common_module.config;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * Holds the optional SDK callback that the base activities and fragments forward their lifecycle
 * to; every caller checks for null.
 */
public class LifecycleCall {

    /**
     * The activity stages match Application.ActivityLifecycleCallbacks without
     * save-instance-state, and the fragment stages repeat the same six.
     */
    public interface SdkCommonLifecycleCallback {
        void onActivityCreated(Activity activity, Bundle savedInstanceState);

        void onActivityStarted(Activity activity);

        void onActivityResumed(Activity activity);

        void onActivityPaused(Activity activity);

        void onActivityStopped(Activity activity);

        void onActivityDestroyed(Activity activity);

        void onFragmentCreated(Fragment fragment, Bundle savedInstanceState);

        void onFragmentStarted(Fragment fragment);

        void onFragmentResumed(Fragment fragment);

        void onFragmentPaused(Fragment fragment);

        void onFragmentStopped(Fragment fragment);

        void onFragmentDestroyed(Fragment fragment);
    }

    /**
     * Static, so one callback serves the whole process; it starts as null.
     */
    private static SdkCommonLifecycleCallback sdkCommonLifecycleCallback;

    /**
     * Returns null while no callback is held.
     */
    public static SdkCommonLifecycleCallback getSdkCommonLifecycleCallback() {
        return sdkCommonLifecycleCallback;
    }
}
