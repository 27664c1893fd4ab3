/*
 * Sets pixel margins on a view whose layout params come from LinearLayout, RelativeLayout or
 * FrameLayout; other param types are left unchanged.
 */
package com.tellebex.common_module.utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

/**
 * <pre>
 *     desc   : View工具类
 * </pre>
 */
public class ViewUtils {


    public static void setMargins(View v, int l, int t, int r, int b) {
        ViewGroup.LayoutParams params = v.getLayoutParams();
        // Each branch calls the same MarginLayoutParams.setMargins; the type checks only decide
        // which parents are handled.
        if (params instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) params).setMargins(l, t, r, b);
        } else if (params instanceof RelativeLayout.LayoutParams) {
            ((RelativeLayout.LayoutParams) params).setMargins(l, t, r, b);
        } else if (params instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams) params).setMargins(l, t, r, b);
        }
    }


}
