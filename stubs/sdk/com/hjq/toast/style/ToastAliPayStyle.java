// Stand-in for hjq Toast's com.hjq.toast.style.ToastAliPayStyle: white text on a dark,
// rounded box in the middle of the screen.
package com.hjq.toast.style;

import android.content.Context;
import android.view.Gravity;

import com.hjq.toast.IToastStyle;

public class ToastAliPayStyle implements IToastStyle {

    private final float density;

    public ToastAliPayStyle(Context context) {
        density = context.getResources().getDisplayMetrics().density;
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public int getXOffset() {
        return 0;
    }

    @Override
    public int getYOffset() {
        return 0;
    }

    @Override
    public int getBackgroundColor() {
        return 0xCC000000;
    }

    @Override
    public int getTextColor() {
        return 0xFFFFFFFF;
    }

    @Override
    public float getCornerRadius() {
        return 6 * density;
    }
}
