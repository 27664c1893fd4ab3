/*
 * Load-more footer for the SmartRefresh layout. It inflates a progress bar and a text view and
 * shows exactly one of them: the progress bar while more data may come, the text once
 * setNoMoreData(true) is called. The flag is kept in mNoMoreData and applied again on each state
 * change, so layout state transitions cannot bring the spinner back. The drag, move, release and
 * colour callbacks do nothing, and the footer uses the Translate spinner style.
 */
package com.tellebex.common_module.ui.refresh;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.tellebex.common_module.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class CommonFooter extends LinearLayout implements RefreshFooter {
    protected boolean mNoMoreData = false;
    private TextView noMoreView;
    private MaterialProgressBar loadingView;

    public CommonFooter(Context context) {
        this(context, null);
    }

    public CommonFooter(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With attachToRoot true, the inflated children are added straight into this LinearLayout,
        // so the findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.lb_cm_layout_common_footer_view, this, true);
        loadingView = findViewById(R.id.status_loading_progressbar);
        noMoreView = findViewById(R.id.status_no_more_text);
    }

    /**
     * Turns the text colour and the progress bar tint white.
     */
    public void setWhiteStyle() {
        noMoreView.setTextColor(Color.WHITE);
        loadingView.setSupportIndeterminateTintList(ColorStateList.valueOf(Color.WHITE));
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetY) {

    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {

    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        // Returns 0 milliseconds of finishing animation, so the layout does not wait on the
        // footer.
        return 0;
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        // The return value echoes the argument.
        mNoMoreData = noMoreData;
        showNoMore(noMoreData);
        return noMoreData;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout layout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        showNoMore(mNoMoreData);
    }

    private void showNoMore(boolean noMore) {
        // The null checks let the footer still work if the inflated layout lacks either id.
        if (loadingView != null) loadingView.setVisibility(noMore ? GONE : VISIBLE);
        if (noMoreView != null) noMoreView.setVisibility(noMore ? VISIBLE : GONE);
    }

    @Override
    public void setPrimaryColors(@ColorInt int... colors) {

    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.Translate;
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int extendHeight, int maxDragHeight) {
        // Passes 0 as the colour for the kernel to draw behind this footer.
        kernel.requestDrawBackgroundFor(this, 0);
    }
}
