/*
 * Shows a page-number label on or beside an UltraViewPager and keeps it current through a
 * page-change listener on the inner ViewPager. Each build first removes earlier labels from the
 * target parent and detaches their listeners. It then adds a rounded, semi-transparent label,
 * registers a new listener and writes the text for the current item. The listener is kept on the
 * label itself so a later build can find and detach it.
 */
package com.tellebex.common_module.ui.banner.indicators;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.tmall.ultraviewpager.UltraViewPager;

import tellebex.common.util_lib.device.DensityUtil;

/**
 * 文字指示器：显示 "当前页/总页数"，例如 "1/5"
 * <p>
 * 文字加到 container 中（container 为 null 时加到 viewPager 的右下角），随翻页更新。
 */
public class TextIndicator {

    public void buildIndicator(@Nullable ViewGroup container, UltraViewPager viewPager) {
        if (viewPager == null) {
            return;
        }
        // The search for old labels covers only this parent, the same one the new label goes into.
        ViewGroup parent = container != null ? container : viewPager;
        // A rebuild replaces the indicator added by the previous build, text and listener both.
        for (int i = parent.getChildCount() - 1; i >= 0; i--) {
            // Walking from the last child down keeps the remaining indices valid while views are
            // removed.
            if (parent.getChildAt(i) instanceof IndicatorTextView) {
                IndicatorTextView old = (IndicatorTextView) parent.getChildAt(i);
                // Detached first so the removed label is no longer updated by page changes.
                viewPager.getViewPager().removeOnPageChangeListener(old.listener);
                parent.removeViewAt(i);
            }
        }

        final IndicatorTextView textView = new IndicatorTextView(parent.getContext());
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        textView.setGravity(Gravity.CENTER);
        int horizontal = DensityUtil.dip2px(8);
        int vertical = DensityUtil.dip2px(2);
        textView.setPadding(horizontal, vertical, horizontal, vertical);
        GradientDrawable background = new GradientDrawable();
        // Alpha 102 of 255 gives 40% black behind the white text.
        background.setColor(Color.argb(102, 0, 0, 0));
        background.setCornerRadius(DensityUtil.dip2px(10));
        textView.setBackground(background);

        // Inside a caller's container the label is only wrap-sized, and the container decides
        // where it sits.
        if (container != null) {
            container.addView(textView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            // Without a container, RelativeLayout rules pin it to the pager's bottom-right corner,
            // 12 dp from the right and 8 dp from the bottom.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params.rightMargin = DensityUtil.dip2px(12);
            params.bottomMargin = DensityUtil.dip2px(8);
            viewPager.addView(textView, params);
        }

        textView.listener = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Receives the inner pager's raw position, which updateText wraps.
                updateText(textView, viewPager, position);
            }
        };
        // Registered on the inner ViewPager, the same one the removal loop detaches listeners
        // from.
        viewPager.getViewPager().addOnPageChangeListener(textView.listener);

        // Written once now so the text is right before any page change.
        updateText(textView, viewPager, viewPager.getCurrentItem());
    }

    private static void updateText(TextView textView, UltraViewPager viewPager, int position) {
        PagerAdapter adapter = viewPager.getAdapter();
        // With no adapter or no pages, the label shows 0/0.
        int total = adapter == null ? 0 : adapter.getCount();
        // With infinite loop on, the inner pager's position runs past the real count, so it is
        // wrapped back.
        int current = total == 0 ? 0 : position % total + 1;
        // Example: with total 5 and raw position 7, current is 7 % 5 + 1 = 3, so the label reads
        // 3/5.
        textView.setText(current + "/" + total);
    }

    /** The text view of one build, holding the page listener it was updated from. */
    private static class IndicatorTextView extends TextView {
        /**
         * Held on the view so the next build removes exactly this listener.
         */
        private ViewPager.OnPageChangeListener listener;

        IndicatorTextView(Context context) {
            super(context);
        }
    }
}
