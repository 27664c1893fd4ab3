/*
 * A tab label with a title text and an underline view, restyled whenever setSelected is called.
 * Colour, size, underline and bold setters mostly store values, and setSelected applies text size,
 * text colour, underline visibility and bolding from them, so a setter takes effect on the next
 * setSelected call. The colour setter, underline size and shadow setters write their views
 * directly. Setters return this so they can be chained.
 */
package com.tellebex.common_module.ui.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.tellebex.common_module.R;

import tellebex.common.util_lib.view.Res;

/**
 * description :TabLayoutItem模式标签
 */
public class TabLayoutTabItem extends LinearLayout {

    private int selectedTextColor;
    private int unSelectedTextColor;
    private int selectedTextSize = 16;
    private int unSelectedTextSize = 14;
    private boolean showBottomLine = false;
    private boolean needBold = true;

    public TabLayoutTabItem(Context context) {
        this(context, null);
    }

    public TabLayoutTabItem(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabLayoutTabItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.lb_cm_layout_tablayout_tab_item, this, true);
    }

    /**
     * 标签title，文字内容
     */
    public TabLayoutTabItem setTitle(String title) {
        ((TextView) findViewById(R.id.tab_title_text)).setText(title);
        return this;
    }

    /**
     * 设置文字颜色状态，同时将选中颜色设为下划线颜色
     *
     * @param selectedTextColor   选中后文字颜色
     * @param unSelectedTextColor 非选中文字颜色
     */
    public TabLayoutTabItem setSelectTextColor(int selectedTextColor, int unSelectedTextColor) {
        this.unSelectedTextColor = unSelectedTextColor;
        this.selectedTextColor = selectedTextColor;

        // The selected colour also becomes the underline colour, so call setBottomLineColor
        // afterwards for a different one.
        setBottomLineColor(selectedTextColor);
        return this;
    }

    /**
     * 标准颜色，蓝色
     */
    public TabLayoutTabItem setTextColorStandardMode() {
        return setSelectTextColor(Res.color(R.color.lb_cm_blue), Res.color(R.color.lb_cm_black_66));
    }

    /**
     * 下划线颜色
     */
    public TabLayoutTabItem setBottomLineColor(int bottomLineColor) {
        findViewById(R.id.bottom_line).setBackgroundColor(bottomLineColor);
        return this;
    }

    /**
     * 下划线大小
     */
    public TabLayoutTabItem setBottomLineSize(int height, int width) {
        // Layout params are changed in place, in pixels or LayoutParams constants, and
        // requestLayout makes the new size take effect.
        ViewGroup.LayoutParams layoutParams = findViewById(R.id.bottom_line).getLayoutParams();
        layoutParams.height = height;
        layoutParams.width = width;
        findViewById(R.id.bottom_line).requestLayout();
        return this;
    }

    /**
     * 文字尺寸，默认选中 16sp，非选中 14sp
     */
    public TabLayoutTabItem setSelectedTextSize(int selectedTextSize, int unSelectedTextSize) {
        // Sizes are in sp, since setSelected passes them to TextView.setTextSize.
        this.selectedTextSize = selectedTextSize;
        this.unSelectedTextSize = unSelectedTextSize;
        return this;
    }

    /**
     * 显示下划线
     */
    public TabLayoutTabItem setShowBottomLine(boolean showBottomLine) {
        // When false, setSelected leaves the underline's visibility as the layout set it.
        this.showBottomLine = showBottomLine;
        return this;
    }

    /**
     * 标签是否需要加粗
     */
    public TabLayoutTabItem setNeedBold(boolean needBold) {
        this.needBold = needBold;
        return this;
    }

    @Override
    public void setSelected(boolean isSelected) {
        super.setSelected(isSelected);
        TextView titleTv = findViewById(R.id.tab_title_text);
        titleTv.setTextSize(isSelected ? selectedTextSize : unSelectedTextSize);

        // Colours are applied only when both are nonzero, so the layout's colour stays until
        // setSelectTextColor is called.
        if (selectedTextColor != 0 && unSelectedTextColor != 0) {
            titleTv.setTextColor(isSelected ? selectedTextColor : unSelectedTextColor);
        }

        if (showBottomLine) {
            findViewById(R.id.bottom_line).setVisibility(isSelected ? VISIBLE : GONE);
        }

        if (needBold) {
            titleTv.getPaint().setFakeBoldText(isSelected);
        }
    }

    /**
     * 阴影
     */
    public TabLayoutTabItem setShadowLayer(float radius, float dx, float dy, int color) {
        ((TextView) findViewById(R.id.tab_title_text)).setShadowLayer(radius, dx, dy, color);
        return this;
    }
}
