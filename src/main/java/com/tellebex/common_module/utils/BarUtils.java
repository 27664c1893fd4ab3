/*
 * Pads views so their content sits below the status bar. On KitKat and later the status bar height
 * is read and added; on older versions it counts as 0, so only the requested height or offset
 * applies.
 */
package com.tellebex.common_module.utils;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import tellebex.common.util_lib.device.DensityUtil;
import tellebex.common.util_lib.device.StatusBarUtils;

public class BarUtils {
    public static void setActionBarLayout(View actionBarView) {
        // 44 is the default bar height, passed to dip2px below.
        setActionBarLayout(actionBarView, 44);
    }

    public static void setActionBarLayout(View actionBarView, int height) {
        if (actionBarView != null && actionBarView.getContext() != null) {
            int statusHeight = 0;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                statusHeight = StatusBarUtils.getStatusBarHeight(actionBarView.getContext());
            }

            ViewGroup.LayoutParams layoutParams = actionBarView.getLayoutParams();
            if (layoutParams != null) {
                // Height grows by the status bar height, and top padding pushes content down by
                // the same amount; e.g. if dip2px(44) gives 132 and the status bar is 72, the
                // height is 204 with top padding 72.
                actionBarView.getLayoutParams().height = DensityUtil.dip2px(height) + statusHeight;
                actionBarView.setPadding(0, statusHeight, 0, 0);
            }
        }
    }

    public static void setStatusBarTopPadding(View view) {
        if (view != null && view.getContext() != null) {
            int statusHeight = 0;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                statusHeight = StatusBarUtils.getStatusBarHeight(view.getContext());
            }

            // Replaces all four paddings; left, right and bottom become 0.
            view.setPadding(0, statusHeight, 0, 0);
        }
    }

    public static void setStatusBarTopPadding(View view, int top) {
        if (view != null && view.getContext() != null) {
            int statusHeight = 0;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                statusHeight = StatusBarUtils.getStatusBarHeight(view.getContext());
            }

            // Adds the extra offset to the status bar height, e.g. top 16 with a 72 status bar
            // gives 88.
            view.setPadding(0, top + statusHeight, 0, 0);
        }
    }
}
