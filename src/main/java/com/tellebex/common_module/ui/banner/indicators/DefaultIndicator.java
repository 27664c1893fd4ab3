/*
 * Sets up UltraViewPager's built-in dot indicator with the two stored colours and fixed dp sizes.
 * The setters only change fields, so a new colour shows up only at the next buildIndicator call.
 */
package com.tellebex.common_module.ui.banner.indicators;

import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.tmall.ultraviewpager.UltraViewPager;

import tellebex.common.util_lib.device.DensityUtil;

/**
 * 圆点指示器：底部居中一排圆点，当前页为选中色，其他为未选中色
 * <p>
 * 使用 UltraViewPager 自带的指示器，画在 UltraViewPager 内部，所以不需要 container；
 * 重复 build 会替换掉上一个，UltraViewPager.disableIndicator() 可将其移除。
 */
public class DefaultIndicator {

    /**
     * Defaults used when no setter runs before building: white for the current page, gray for the
     * others.
     */
    private int indicatorSelectedColor = Color.WHITE;
    private int indicatorUnselectedColor = Color.GRAY;

    /**
     * Takes an ARGB colour int, not a resource id, because it goes straight to setFocusColor.
     */
    public void setIndicatorSelectedColor(int indicatorSelectedColor) {
        this.indicatorSelectedColor = indicatorSelectedColor;
    }

    public void setIndicatorUnselectedColor(int indicatorUnselectedColor) {
        this.indicatorUnselectedColor = indicatorUnselectedColor;
    }

    /**
     * @param container 不使用，圆点画在 viewPager 内
     */
    public void buildIndicator(@Nullable ViewGroup container, UltraViewPager viewPager) {
        // With no pager there is nothing to attach to, so nothing is built.
        if (viewPager == null) {
            return;
        }
        // initIndicator removes the indicator built before, so dots never stack up.
        viewPager.initIndicator()
                .setOrientation(UltraViewPager.Orientation.HORIZONTAL)
                .setFocusColor(indicatorSelectedColor)
                .setNormalColor(indicatorUnselectedColor)
                .setRadius(DensityUtil.dip2px(3))
                .setIndicatorPadding(DensityUtil.dip2px(6))
                .setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM)
                .setMargin(0, 0, 0, DensityUtil.dip2px(8))
                .build();
    }
}
