/*
 * Passes every click listener set on this TextView through ClickDelegate.delay before handing it
 * to the base view. Repeated taps are therefore filtered here once, not in each caller.
 */
package tellebex.common.ui_lib.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import tellebex.common.ui_lib.widget.delegate.ClickDelegate;

/**
 * 防重复点击的TextView，两次点击间隔小于 {@link #CLICK_DELAY} 毫秒时忽略后一次
 */
public class DelayClickTextView extends AppCompatTextView {

    /**
     * In milliseconds. It is static, so changing it changes the interval for every instance on its
     * next setOnClickListener.
     */
    private static final long CLICK_DELAY = 1200;

    public DelayClickTextView(Context context) {
        super(context);
    }

    public DelayClickTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DelayClickTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        // A null listener stays null, so the click handler is removed as usual.
        super.setOnClickListener(ClickDelegate.delay(l, CLICK_DELAY));
    }
}
