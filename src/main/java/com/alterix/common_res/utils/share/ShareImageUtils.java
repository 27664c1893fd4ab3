/*
 * Draws a view into an ARGB_8888 bitmap on a white background, sized from its current layout or,
 * if it has none yet, from a measure and layout pass against the screen width. The caller owns the
 * returned bitmap, and each call allocates a new one.
 */
package com.alterix.common_res.utils.share;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

/**
 * 分享图片工具类
 */
public class ShareImageUtils {

    /**
     * 把 View 绘制成 Bitmap
     * <p>
     * 已布局的 View 按屏幕上的大小绘制；还没有大小的 View（未显示过）先按其 LayoutParams
     * 测量布局，宽度最多为屏幕宽，高度不限。
     */
    public static Bitmap getBitmap(View view) {
        // A zero width or height means the view has not been laid out, and Bitmap.createBitmap
        // rejects a size of zero, so the view is measured first.
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            int screenWidth = view.getResources().getDisplayMetrics().widthPixels;
            ViewGroup.LayoutParams params = view.getLayoutParams();
            int widthSpec;
            int heightSpec;
            if (params != null && params.width > 0) {
                widthSpec = View.MeasureSpec.makeMeasureSpec(params.width, View.MeasureSpec.EXACTLY);
            } else if (params != null && params.width == ViewGroup.LayoutParams.MATCH_PARENT) {
                widthSpec = View.MeasureSpec.makeMeasureSpec(screenWidth, View.MeasureSpec.EXACTLY);
            } else {
                // With WRAP_CONTENT or no params, the view picks its own width, capped at the
                // screen width (for example 1080 px on a 1080 px wide screen).
                widthSpec = View.MeasureSpec.makeMeasureSpec(screenWidth, View.MeasureSpec.AT_MOST);
            }
            if (params != null && params.height > 0) {
                heightSpec = View.MeasureSpec.makeMeasureSpec(params.height, View.MeasureSpec.EXACTLY);
            } else {
                // UNSPECIFIED lets the view take its full content height, so the bitmap holds all
                // of it however tall.
                heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            }
            view.measure(widthSpec, heightSpec);
            // Laid out at the origin so getWidth and getHeight below return the measured size.
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }

        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The image is saved as JPEG, where transparent parts would turn black, so it starts
        // white.
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }
}
