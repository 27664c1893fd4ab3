package com.tellebex.common_module.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.view.View;

import java.lang.reflect.Field;

/**
 * Window helpers for activities.
 */
public class UiUtils {

    /**
     * Whether the activity's theme makes its window translucent or floating.
     */
    public static boolean isTranslucentOrFloating(Activity activity) {
        // obtainStyledAttributes wants the attributes in ascending id order.
        TypedArray typedArray = activity.obtainStyledAttributes(new int[]{
                android.R.attr.windowIsFloating, android.R.attr.windowIsTranslucent});
        // A theme that sets neither attribute gives false for both.
        boolean result = typedArray.getBoolean(0, false) || typedArray.getBoolean(1, false);
        // The TypedArray must not be read after recycling, so the result is taken first.
        typedArray.recycle();
        return result;
    }

    /**
     * Android 8.0 throws when a translucent or floating activity asks for a fixed orientation, so
     * the declared orientation is reset to unspecified before onCreate; false when that failed.
     */
    public static boolean fixOrientation(Activity activity) {
        try {
            // mActivityInfo is a private framework field; where it is missing, the lookup throws
            // and false is returned.
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ActivityInfo info = (ActivityInfo) field.get(activity);
            // The ActivityInfo held by the activity is changed in place, so the activity itself
            // now reports an unspecified orientation.
            info.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            return true;
        } catch (Exception e) {
            // Any reflection failure ends here, including a null ActivityInfo.
            return false;
        }
    }

    /**
     * Hides the navigation bar; it comes back for a while on a swipe from the edge.
     */
    public static void hideBottomUIMenu(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        // LAYOUT_HIDE_NAVIGATION lays the content out as if the bar were gone, so it does not
        // shift when the bar comes back.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
    }
}
