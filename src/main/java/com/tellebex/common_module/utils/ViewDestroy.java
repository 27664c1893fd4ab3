/*
 * Tears down a view tree before it is discarded: destroyView drops image drawables and empties
 * view groups from the bottom up, while destroyViewListener detaches background callbacks,
 * animations and click listeners to a limited depth. Both walk children recursively and do not
 * visit the children of an AdapterView.
 */
package com.tellebex.common_module.utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

/**
 * <pre>
 *     desc   : 销毁View中的资源
 * </pre>
 */
public class ViewDestroy {

    public static void destroyView(View view) {
        if (view == null)
            return;
        if (view instanceof ImageView) {
            ((ImageView) view).setImageDrawable(null);
        } else if (view instanceof ViewGroup && !(view instanceof AdapterView)) {
            // Children are handled before removeAllViews because the loop needs them still
            // attached; AdapterView is skipped because it does not support removeAllViews.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View child = ((ViewGroup) view).getChildAt(i);
                destroyView(child);
            }
            ((ViewGroup) view).removeAllViews();
        }
    }


    /**
     * 销毁view的所有事件监听
     */
    public static void destroyViewListener(View view) {
        // A depth of 6 covers the root and five levels below it, since the count drops by one on
        // entry.
        destroyViewListener(view, 6);
    }

    public static void destroyViewListener(View view, int recursiveCount) {
        recursiveCount--;
        if (recursiveCount < 0) {
            return;
        }

        if (view != null) {

            if (view.getBackground() != null) {
                view.getBackground().setCallback(null);
            }

            // View动画
            if (view.getAnimation() != null) {
                view.clearAnimation();
            }

            // adapterView 不考虑
            if (view instanceof AdapterView) {
                // AdapterView rejects setOnClickListener, so processing stops here and its rows
                // are not visited.
                return;
            }

            // setOnClickListener makes a view clickable, so the check avoids turning clickable on
            // for views that were not.
            if (view.isClickable()) {
                view.setOnClickListener(null);
            }

            if (view.isLongClickable()) {
                view.setOnLongClickListener(null);
            }

            if (view instanceof ViewGroup) {
                // 查找所有子类
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    View child = ((ViewGroup) view).getChildAt(i);
                    destroyViewListener(child, recursiveCount);
                }
            }
        }
    }
}
