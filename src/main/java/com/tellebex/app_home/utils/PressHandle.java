/*
 * Double-back-to-exit helper. The first back press shows a toast and is consumed. A second back
 * press within 1500 ms is reported as not consumed, so the caller's normal back handling runs.
 */
package com.tellebex.app_home.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;

import java.lang.ref.WeakReference;

import tellebex.common.util_lib.ToastUtil;

/**
 * 描述：两次按钮操作都退出
 **/
public class PressHandle {
    /**
     * Held weakly; once the Activity is collected, every key returns false.
     */
    private WeakReference<Activity> activity;
    /**
     * True during the 1500 ms window after a first press. It is cleared by the delayed task or by
     * the second press.
     */
    private boolean isPress = false;

    public PressHandle(Activity activity) {
        this.activity = new WeakReference<>(activity);
    }

    /**
     * 如果点击运行一次取消下次任务
     * 如果点击两次，退出app
     *
     * @param keyCode keyCode
     * @return boolean
     */
    public boolean handlePress(int keyCode) {
        // Keys other than back, or an Activity already collected, return false so the caller's
        // default handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && activity.get() != null) {
            if (!isPress) {
                isPress = true;
                ToastUtil.showToast("再按一次退出");
                // Runs on the main looper and resets the flag 1500 ms after the first press.
                new Handler(Looper.getMainLooper()).postDelayed(() -> isPress = false,
                        1500);
                return true;
            } else {
                // Second press inside the window: the flag is cleared and false tells the caller
                // the key was not consumed.
                isPress = false;
            }
        }
        return false;
    }
}
