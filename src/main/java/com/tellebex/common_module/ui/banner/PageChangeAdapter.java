/*
 * Pass-through ViewPager listener: each of the three pager callbacks is relayed with its arguments
 * unchanged to a single replaceable target.
 */
package com.tellebex.common_module.ui.banner;

import androidx.viewpager.widget.ViewPager;

/**
 * Forwards page events to onPageChangeListener when it is set; with none set, events are dropped.
 */
public class PageChangeAdapter implements ViewPager.OnPageChangeListener {
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (onPageChangeListener != null) {
            onPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (onPageChangeListener != null) {
            onPageChangeListener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (onPageChangeListener != null) {
            onPageChangeListener.onPageScrollStateChanged(state);
        }
    }

    /**
     * Read at each event, so a swap takes effect on the next callback and null stops the relay.
     */
    private ViewPager.OnPageChangeListener onPageChangeListener;

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener) {
        this.onPageChangeListener = onPageChangeListener;
    }
}
