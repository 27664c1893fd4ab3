/*
 * A bottom-navigation tab view. It inflates an icon and title layout into itself and fills them
 * from the tab_icon and tab_title XML attributes. When a click turns the tab from unselected to
 * selected, the icon plays a scale bounce. The bounce depends on the caller's click listener
 * calling setSelected(true): the wrapper compares the selection state before and after that
 * listener runs.
 */
package com.tellebex.app_home.ui;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tellebex.app_home.R;

public class HomeBottomTab extends LinearLayout {

    public HomeBottomTab(Context context) {
        this(context, null);
    }

    public HomeBottomTab(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeBottomTab(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Attaches the layout into this LinearLayout, so R.id.icon and R.id.title are found among
        // its children.
        LayoutInflater.from(context).inflate(R.layout.app_home_layout_home_bottom_tab, this, true);

        viewIcon = findViewById(R.id.icon);

        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.HomeBottomTab);
            // A missing attribute yields 0, which leaves the layout's own icon in place.
            if (typedArray.getResourceId(R.styleable.HomeBottomTab_tab_icon, 0) != 0) {
                viewIcon.setImageResource(typedArray.getResourceId(R.styleable.HomeBottomTab_tab_icon, 0));
            }
            // An empty or missing title keeps the layout's default text.
            if (!TextUtils.isEmpty(typedArray.getString(R.styleable.HomeBottomTab_tab_title))) {
                TextView mTitle = findViewById(R.id.title);
                mTitle.setText(typedArray.getString(R.styleable.HomeBottomTab_tab_title));
            }
            // recycle hands the TypedArray back, so it must not be read after this line.
            typedArray.recycle();
        }
    }


    private ImageView viewIcon;

    @Override
    public void setOnClickListener(@Nullable final OnClickListener l) {
        // Wraps the caller's listener so the selection state can be read just before and just
        // after it runs.
        super.setOnClickListener(v -> {
            boolean lastSelected = isSelected();

            if (l != null) {
                l.onClick(v);
            }

            boolean currentSelected = isSelected();
            // 上一个选中状态：未选中，当前：选中，开始动画
            if (!(lastSelected) && currentSelected) {
                if (viewIcon != null) {
                    startAnim(viewIcon);
                }
            }
        });
    }

    /**
     * Scales X and Y together through 0, 1.25, 0.8 and 1.0 over 400 ms, with the four keyframes
     * spaced evenly across the animation's progress.
     */
    private void startAnim(@NonNull View view) {


        // 1.由0.0放大到1.25倍
        // 2.由1.25倍缩小到0.8倍
        // 3.由0.8倍放大到1.0倍
        float sX = 0.0F;
        float sY = 0.0F;

        float middleX = 1.25f;
        float middleY = 1.25f;

        float middle2X = 0.8f;
        float middle2Y = 0.8f;

        float eX = 1f;
        float eY = 1f;

        // 时间
        long time = 400;
        // Starting at 0 makes the icon vanish for a moment before it pops back. Ending at 1.0
        // leaves the icon at its normal size.
        ObjectAnimator oaScaleX = ObjectAnimator.ofFloat(view, "scaleX", sX, middleX, middle2X, eX).setDuration(time);
        ObjectAnimator oaScaleY = ObjectAnimator.ofFloat(view, "scaleY", sY, middleY, middle2Y, eY).setDuration(time);

        AnimatorSet animSet = new AnimatorSet();
        animSet.playTogether(oaScaleX, oaScaleY);
        animSet.start();
    }


    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
    }
}
