/*
 * Wraps a RecyclerView in a FrameLayout and adds a go-to-top button at the bottom right. The
 * button is hidden until the list is scrolled far enough, and a click jumps the list to position
 * 0. The threshold comes from the lastItemMinPos XML attribute (default 15) and is raised to at
 * least 2. The button and the scroll listener are set up once, in onFinishInflate. They find the
 * list by searching this view's direct children, so the RecyclerView must already be a child
 * inflated from XML at that point.
 */
package com.tellebex.common_module.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tellebex.common_module.R;

import tellebex.common.util_lib.device.DensityUtil;

public class GoTopWrapperView extends FrameLayout {
    private ImageView goTopIcon;
    /**
     * Compared with the last visible adapter position to decide whether the icon is shown.
     */
    private int lastItemMinPos = 15;//滚动到指定位置的时候 就显示

    public GoTopWrapperView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray types = context.obtainStyledAttributes(attrs, R.styleable.GoTopWrapperView);
        if (types != null) {
            lastItemMinPos = types.getInt(R.styleable.GoTopWrapperView_lastItemMinPos, 15);
            types.recycle();  //使用完,一定要回收数组内容
        }
        // For example, an attribute of 0 or 1 becomes 2.
        if (lastItemMinPos < 2) {
            lastItemMinPos = 2; //最小为2
        }
    }

    public GoTopWrapperView(@NonNull Context context) {
        this(context, null);
    }

    public GoTopWrapperView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs only after XML inflation, so views built purely in code never get the icon.
        addGoTopIcon();
    }

    private void addGoTopIcon() {
        // Guards against adding a second icon if this runs again.
        if (goTopIcon == null) {
            goTopIcon = new ImageView(getContext());
            goTopIcon.setImageResource(R.drawable.lb_cm_ic_go_top_icon);
            int padding = DensityUtil.dip2px(10.0F);
            goTopIcon.setPadding(padding, padding, padding, padding);
            goTopIcon.setVisibility(View.GONE); //默认隐藏，滚动到一定范围的时候才显示

            //确定位置，右下角位置
            LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.RIGHT | Gravity.BOTTOM;//右下角
            layoutParams.rightMargin = DensityUtil.dip2px(10.0F);
            layoutParams.bottomMargin = DensityUtil.dip2px(50.0F);
            // Added after the XML children, so FrameLayout draws it over the RecyclerView.
            addView(goTopIcon, layoutParams);
            goTopIcon.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    RecyclerView recyclerView = findRecyclerView(); //获取自身里面的RecyclerView
                    if (recyclerView != null) {
                        recyclerView.scrollToPosition(0);
                    }
                }
            });

            // Looked up only once. A RecyclerView added later gets no listener and the icon stays
            // hidden.
            RecyclerView recyclerView = findRecyclerView();//监听RecyclerView的滑动
            if (recyclerView != null) {
                recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);

                        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                        // GridLayoutManager is tested first because it extends
                        // LinearLayoutManager. Other layout managers leave the visibility
                        // unchanged.
                        if (layoutManager instanceof GridLayoutManager) {
                            int lastPos = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
                            // Integer halving with threshold 15: lastPos 31 gives 15, so the icon
                            // is visible; lastPos 29 gives 14, so it is hidden.
                            goTopIcon.setVisibility(lastPos / 2 < lastItemMinPos ? View.GONE : View.VISIBLE); //如果不大于最小显示，便隐藏
                        } else if (layoutManager instanceof LinearLayoutManager) {
                            int lastPos = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                            // With threshold 15, position 14 hides the icon and 15 shows it. An
                            // empty list reports -1, which hides it.
                            goTopIcon.setVisibility(lastPos < lastItemMinPos ? View.GONE : View.VISIBLE);
                        }
                    }
                });
            }
        }
    }

    //找到RecyclerView
    private RecyclerView findRecyclerView() {
        // Returns the first direct child that is a RecyclerView; nested ones are not found.
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof RecyclerView) {
                return (RecyclerView) getChildAt(i);
            }
        }
        return null;
    }
}
