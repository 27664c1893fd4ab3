/*
 * Wraps a click listener so that a click arriving within a set number of milliseconds of the last
 * forwarded click is dropped; callers get the wrapper through the static delay factory.
 */
package tellebex.common.ui_lib.widget.delegate;

import android.view.View;

import androidx.annotation.Nullable;

/**
 * 避免重复点击
 *
 */
public class ClickDelegate implements View.OnClickListener {

    private View.OnClickListener listener;
    private long lastTime;
    private long minDelay = 1200;

    /**
     * @param delay 点击延迟控制时间
     */
    @Nullable
    public static View.OnClickListener delay(View.OnClickListener listener, long delay) {
        if (listener == null) {
            return null;
        } else {
            return new ClickDelegate(listener, delay);
        }
    }

    private ClickDelegate(View.OnClickListener listener, long delay) {
        this.listener = listener;
        this.minDelay = delay;
    }

    @Override
    public void onClick(View v) {
        // 两次点击按钮之间延迟
        if (System.currentTimeMillis() - this.lastTime > minDelay) {
            this.lastTime = System.currentTimeMillis();
            if (listener != null) {
                listener.onClick(v);
            }
        }
    }
}
