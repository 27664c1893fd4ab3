/*
 * Lets system-window insets pass through a LinearLayout while keeping the left, top and right
 * values. On KitKat and later it copies those three sides into mInsets and zeroes them before the
 * Rect reaches the superclass, so the superclass only sees the bottom inset.
 */
package com.tellebex.common_module.ui.view;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

//记录并消耗系统栏左、上、右方向的 insets
public class FitSystemLinearLayout extends LinearLayout {
    /**
     * Index 3 is never written, so the bottom slot stays 0.
     */
    private int[] mInsets = new int[4]; //[左上右下]

    public FitSystemLinearLayout(Context context) {
        super(context);
    }

    public FitSystemLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FitSystemLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returns the field itself, so callers see later updates and any writes change the stored
     * values.
     */
    public final int[] getInsets() {
        return mInsets;
    }

    @Override
    protected final boolean fitSystemWindows(Rect insets) {
        // Below KitKat the Rect passes through unchanged and mInsets stays all zero.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mInsets[0] = insets.left;
            mInsets[1] = insets.top;
            mInsets[2] = insets.right;
            insets.left = 0;
            insets.top = 0;
            insets.right = 0;
        }
        return super.fitSystemWindows(insets);  //调用父类的该方法处理
    }
}
