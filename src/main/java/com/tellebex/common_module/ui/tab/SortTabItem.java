/*
 * A clickable sort tab showing a title and an arrow icon, whose integer status counter records
 * selections so repeated selection alternates the sort direction. setSelected applies every
 * visual: each selected call increments the counter and rotates the arrow, and deselection resets
 * it to 0. Clicks select the item itself unless an outside listener was set, in which case that
 * listener must call setSelected. The style setters re-run setSelected(isSelected()) to apply
 * their values, and while selected that call also advances the counter. getStatus turns the
 * counter into 0, 1 or 2.
 */
package com.tellebex.common_module.ui.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.tellebex.common_module.R;

/**
 * description :排序样式
 */
public class SortTabItem extends LinearLayout implements View.OnClickListener {

    private int selectedTextColor;
    private int unSelectedTextColor;
    private int selectedTextSize = 14;
    private int unSelectedTextSize = 14;
    private int selectedArrowIcon, unSelectedArrowIcon;
    /**
     * Selection counter: 0 when unselected, odd when the arrow points down unrotated, even and
     * positive when rotated 180 degrees.
     */
    private int status = 0;
    private OnClickListener onClickListener;
    private boolean needBold = true;

    public SortTabItem(Context context) {
        this(context, null);
    }

    public SortTabItem(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SortTabItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.lb_cm_layout_sort_tab_item, this, true);
        // Registers this item as its own click handler through super, because the overridden
        // setOnClickListener only stores the outside listener and never replaces this handler.
        super.setOnClickListener(this);
    }

    /**
     * 设置标题文字
     */
    public SortTabItem setTitle(CharSequence charSequence) {
        ((TextView) findViewById(R.id.sort_title)).setText(charSequence);
        return this;
    }

    /**
     * 设置标题颜色
     */
    public SortTabItem setSelectTextColor(int selectedTextColor, int unSelectedTextColor) {
        this.unSelectedTextColor = unSelectedTextColor;
        this.selectedTextColor = selectedTextColor;

        // Re-applies the current selection so the new colours show at once.
        setSelected(isSelected());
        return this;
    }

    /**
     * 设置文字大小
     */
    public SortTabItem setSelectedTextSize(int selectedTextSize, int unSelectedTextSize) {
        this.selectedTextSize = selectedTextSize;
        this.unSelectedTextSize = unSelectedTextSize;
        setSelected(isSelected());
        return this;
    }

    /**
     * 排序的icon
     *
     * @param selectedArrowIcon   选择状态
     * @param unSelectedArrowIcon 非选择状态
     */
    public SortTabItem setSelectedArrowIcon(@DrawableRes int selectedArrowIcon, @DrawableRes int unSelectedArrowIcon) {
        this.selectedArrowIcon = selectedArrowIcon;
        this.unSelectedArrowIcon = unSelectedArrowIcon;

        setSelected(isSelected());
        return this;
    }

    /**
     * 隐藏排序状态icon，仅做选择模块
     */
    public SortTabItem justSelectMode() {
        // Once the icon is GONE, setSelected only sets status to 1 or 0 and never alternates
        // direction.
        findViewById(R.id.sort_icon).setVisibility(GONE);
        return this;
    }

    @Override
    public void setSelected(boolean isSelected) {
        super.setSelected(isSelected);
        TextView titleTv = findViewById(R.id.sort_title);
        titleTv.setTextSize(isSelected ? selectedTextSize : unSelectedTextSize);
        // Colours are applied only when both are nonzero; otherwise the layout's colour stays.
        if (selectedTextColor != 0 && unSelectedTextColor != 0) {
            titleTv.setTextColor(isSelected ? selectedTextColor : unSelectedTextColor);
        }

        ImageView sortIcon = findViewById(R.id.sort_icon);
        if (sortIcon.getVisibility() == View.VISIBLE) {
            if (!isSelected) {
                // Default gray arrow when no unselected icon was given.
                sortIcon.setImageResource(unSelectedArrowIcon != 0 ? unSelectedArrowIcon : R.drawable.lb_cm_ic_gray_down_arrow);
                sortIcon.setRotation(0);
                status = 0;
            } else {
                // Trace: first select makes status 1 with rotation 0, second makes 2 with rotation
                // 180, third makes 3 with rotation 0 again.
                status++;
                sortIcon.setImageResource(selectedArrowIcon != 0 ? selectedArrowIcon : R.drawable.lb_cm_ic_red_down_arrow);
                sortIcon.setRotation(status % 2 == 1 ? 0 : 180);
            }
        } else {
            status = isSelected ? 1 : 0;
        }

        // With bolding off the current bold state is left as is.
        if (needBold) {
            titleTv.getPaint().setFakeBoldText(isSelected);
        }
    }

    /**
     * 标签是否需要加粗
     */
    public SortTabItem setNeedBold(boolean needBold) {
        this.needBold = needBold;
        return this;
    }

    @Override
    public void setOnClickListener(@Nullable OnClickListener onClickListener) {
        // Stored rather than passed to super, so onClick decides whether the outside listener or
        // self-selection handles the tap.
        this.onClickListener = onClickListener;
    }

    @Override
    public void onClick(View v) {
        if (onClickListener != null) {
            onClickListener.onClick(v);
        } else {
            setSelected(true);
        }
    }

    /**
     * 排序标签状态
     *
     * @return 返回 0，默认状态；1，顺 ↓；2 逆 ↑
     */
    public int getStatus() {
        // Maps the counter: 0 stays 0, odd gives 1, even positive gives 2; e.g. status 4 returns
        // 2.
        return status == 0 ? 0 : (status % 2 == 0 ? 2 : 1);
    }
}
