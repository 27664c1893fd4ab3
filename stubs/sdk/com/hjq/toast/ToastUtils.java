// Stand-in for hjq Toast's com.hjq.toast.ToastUtils. init() makes one android.widget.Toast with
// the given style; show() asks the interceptor first and then hands the text to the strategy,
// which shows it in that toast. Without setToastHandler a default strategy shows it on the main
// thread.
package com.hjq.toast;

import android.app.Application;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

public final class ToastUtils {

    private static Toast sToast;
    private static IToastStrategy sStrategy;
    private static IToastInterceptor sInterceptor;

    private ToastUtils() {
    }

    /** Must run on the main thread (a Toast needs a Looper). */
    public static void init(Application application, IToastStyle style) {
        Toast toast = Toast.makeText(application, "", Toast.LENGTH_SHORT);
        toast.setGravity(style.getGravity(), style.getXOffset(), style.getYOffset());
        View view = toast.getView();
        if (view != null) {
            GradientDrawable background = new GradientDrawable();
            background.setColor(style.getBackgroundColor());
            background.setCornerRadius(style.getCornerRadius());
            view.setBackground(background);
            TextView message = view.findViewById(android.R.id.message);
            if (message != null) {
                message.setTextColor(style.getTextColor());
            }
        }
        sToast = toast;
        setToastHandler(sStrategy != null ? sStrategy : new DefaultStrategy());
    }

    public static void setToastHandler(IToastStrategy strategy) {
        sStrategy = strategy;
        if (sToast != null) {
            strategy.bind(sToast);
        }
    }

    public static void setToastInterceptor(IToastInterceptor interceptor) {
        sInterceptor = interceptor;
    }

    public static void show(CharSequence text) {
        if (sToast == null || sStrategy == null) {
            throw new IllegalStateException("ToastUtils.init() has not been called");
        }
        if (sInterceptor != null && sInterceptor.intercept(sToast, text)) {
            return;
        }
        sStrategy.show(text);
    }

    /** Sets the text and shows the toast on the main thread. */
    private static final class DefaultStrategy implements IToastStrategy {
        private final Handler handler = new Handler(Looper.getMainLooper());
        private Toast toast;

        @Override
        public void bind(Toast toast) {
            this.toast = toast;
        }

        @Override
        public void show(final CharSequence text) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    toast.setText(text);
                    toast.show();
                }
            });
        }
    }
}
