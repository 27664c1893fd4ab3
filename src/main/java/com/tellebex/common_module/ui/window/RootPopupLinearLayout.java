package com.tellebex.common_module.ui.window;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * PopupWindow 的根布局，铺满整个窗口，弹窗布局放在其中
 */
public class RootPopupLinearLayout extends LinearLayout {

    public RootPopupLinearLayout(@NonNull Context context) {
        this(context, null);
    }

    public RootPopupLinearLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Vertical, so the children of an inflated popup layout stack from top to bottom.
        setOrientation(VERTICAL);
    }

    /**
     * 创建根布局并把 layout 加载进去，作为 PopupWindow 的 contentView
     */
    public static View wrapper(Activity activity, @LayoutRes int layout) {
        RootPopupLinearLayout root = new RootPopupLinearLayout(activity);
        // Match-parent on both axes, so the root takes the whole area the PopupWindow gives it.
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Inflated against the root so the layout's own layout_width/height are kept; the popup
        // layouts fill the window (base_shadow under, base_container at the bottom).
        LayoutInflater.from(activity).inflate(layout, root, true);
        // The root is returned, not the inflated layout, so the content view is always this
        // full-size wrapper.
        return root;
    }
}
