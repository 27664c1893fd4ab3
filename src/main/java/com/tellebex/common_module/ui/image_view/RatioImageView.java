/*
 * An image view whose measured height follows its width times a ratio. The ratio comes from the
 * image_ratio attribute, defaults to 1, and can be changed later through setRatio, which asks for
 * a new layout pass. A ratio of zero or below leaves the parent's height spec unchanged.
 */
package com.tellebex.common_module.ui.image_view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.tellebex.common_module.R;

/**
 * Description: 按比例填充图片
 */

public class RatioImageView extends AppCompatImageView {

    private float ratio = 1;

    public RatioImageView(Context context) {
        this(context, null);
    }

    public RatioImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatioImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RatioImageView);
        if (typedArray != null) {
            ratio = typedArray.getFloat(R.styleable.RatioImageView_image_ratio, 1);
            typedArray.recycle();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height becomes an exact spec of the width spec's size times ratio, plus top and bottom
        // padding. For example, width 300, ratio 0.5 and paddings of 10 and 10 give a height of
        // 170.
        super.onMeasure(widthMeasureSpec, ratio > 0 ? MeasureSpec.makeMeasureSpec((int) (MeasureSpec.getSize(widthMeasureSpec) * ratio + getPaddingTop() + getPaddingBottom()), MeasureSpec.EXACTLY) : heightMeasureSpec);
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
        requestLayout();
    }
}
