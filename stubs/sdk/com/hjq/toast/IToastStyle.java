// Stand-in for hjq Toast's com.hjq.toast.IToastStyle: the look ToastUtils gives its toast.
// Colours only apply where the system still lets an app style a text toast (before Android 11).
package com.hjq.toast;

public interface IToastStyle {

    int getGravity();

    int getXOffset();

    int getYOffset();

    int getBackgroundColor();

    int getTextColor();

    /** Corner radius of the background, in pixels. */
    float getCornerRadius();
}
