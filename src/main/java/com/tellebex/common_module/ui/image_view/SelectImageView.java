/*
 * An image view that flips its selected state on each click and reports every call to setSelected
 * to one optional listener, even when the state is unchanged. The constructor registers the view
 * as its own click listener, so a later setOnClickListener replaces the toggling.
 * setSelectedClickListener stores the listener before setting the state, so the listener hears the
 * initial state at once.
 */
package com.tellebex.common_module.ui.image_view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * Description: 可点击切换选中状态的ImageView
 */

public class SelectImageView extends AppCompatImageView implements View.OnClickListener {

    private SelectedListener selectedListener;

    public SelectImageView(Context context) {
        this(context, null);
    }

    public SelectImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelectImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setOnClickListener(this);
    }

    public void setSelectedClickListener(boolean selected, SelectedListener listener) {
        this.selectedListener = listener;
        setSelected(selected);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        if (null != selectedListener) {
            selectedListener.onSelected(selected);
        }
    }

    @Override
    public void onClick(View v) {
        setSelected(!isSelected());
    }

    public interface SelectedListener {
        void onSelected(boolean isSelected);
    }
}
