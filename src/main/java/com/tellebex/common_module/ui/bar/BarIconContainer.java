/*
 * A FrameLayout that is clickable from construction, so a tap anywhere inside it reaches its click
 * listener.
 */
package com.tellebex.common_module.ui.bar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 标题栏上的图标容器（如返回按钮），整个区域可点击
 */
public class BarIconContainer extends FrameLayout {

    public BarIconContainer(@NonNull Context context) {
        // Each shorter constructor delegates to the three-argument one, so setClickable runs
        // whether the view is built in code or from XML.
        this(context, null);
    }

    public BarIconContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BarIconContainer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The whole container takes the tap, not only the icon inside it.
        setClickable(true);
    }
}
