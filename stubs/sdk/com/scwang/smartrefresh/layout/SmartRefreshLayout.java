// Stand-in for SmartRefreshLayout 1.x's com.scwang.smartrefresh.layout.SmartRefreshLayout.
// A ViewGroup holding a content view and an optional footer (the child that implements
// RefreshFooter), laid out below the content. A finger drag moves both by the "spinner" offset:
// - down, when the content under the finger cannot scroll up: pulling past the trigger distance
//   (100dp) and releasing starts a refresh (state Refreshing, onRefresh);
// - up, when the content cannot scroll down: pulling past footer height x footer trigger rate
//   and releasing starts a load-more (state Loading, footer shown, onLoadMore);
// - a scroll that brings the content to its end (seen before the next frame is drawn) also
//   starts a load-more by itself.
// There is no header view: while refreshing the content goes back to its place.
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Unlike the library class, this stub implements no nested-scrolling parent interface, so it sees
 * a drag only through dispatchTouchEvent and not through nested scrolls from a child such as a
 * RecyclerView.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static final float HEADER_MAX_DRAG_RATE = 2.5f;
    private static final int ANIMATION_MS = 250;

    private View mContent;
    private RefreshFooter mFooter;

    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore = false;
    /** setEnableLoadMore was called, so setting a listener no longer turns load-more on. */
    private boolean mManualLoadMore = false;
    private boolean mEnableLoadMoreWhenContentNotFull = true;
    private boolean mEnableScrollContentWhenLoaded = true;
    private boolean mNoMoreData = false;

    private float mDragRate = 0.5f;
    private float mFooterMaxDragRate = 2.0f;
    private float mFooterTriggerRate = 1.0f;

    private final int mHeaderHeight;
    private final int mDefaultFooterHeight;
    private int mFooterHeight;
    private int mInitializedFooterHeight = -1;

    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;

    private RefreshState mState = RefreshState.None;
    /** Offset of content and footer: above 0 pulled down, below 0 pulled up. */
    private int mSpinner;
    private ValueAnimator mAnimator;

    private final int mTouchSlop;
    private float mDownY;
    private float mLastY;
    private float mAnchorY;
    private boolean mDragging;
    private boolean mDragDown;

    private boolean mLastCanScrollDown;
    private int mFooterBackgroundColor;
    private final Paint mPaint = new Paint();
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private final RefreshKernel mKernel = new RefreshKernel() {
        @Override
        public RefreshKernel requestDrawBackgroundFor(@NonNull RefreshInternal internal, int color) {
            if (internal == mFooter) {
                mFooterBackgroundColor = color;
                invalidate();
            }
            return this;
        }
    };

    /** Runs before every frame, so it sees each scroll (touch, fling or from code). */
    private final ViewTreeObserver.OnPreDrawListener mScrollWatcher =
            new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    checkContentEnd();
                    return true;
                }
            };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The attrs are passed only to the superclass. This stub reads none of the layout's own XML
     * attributes, unlike the library, which reads its styleable attributes for options such as
     * enabling refresh or load-more.
     */
    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        mHeaderHeight = (int) (100 * density);
        mDefaultFooterHeight = (int) (60 * density);
        mFooterHeight = mDefaultFooterHeight;
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    // ---------------------------------------------------------------- settings

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mManualLoadMore = true;
        mEnableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMoreWhenContentNotFull(boolean enabled) {
        mEnableLoadMoreWhenContentNotFull = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableScrollContentWhenLoaded(boolean enabled) {
        mEnableScrollContentWhenLoaded = enabled;
        return this;
    }

    /** Spinner movement per pixel of finger movement. */
    @Override
    public RefreshLayout setDragRate(float rate) {
        mDragRate = rate;
        return this;
    }

    /** Furthest pull-up, as a multiple of the footer height. */
    @Override
    public RefreshLayout setFooterMaxDragRate(float rate) {
        mFooterMaxDragRate = rate;
        return this;
    }

    /** Pull-up distance that starts a load-more, as a multiple of the footer height. */
    @Override
    public RefreshLayout setFooterTriggerRate(float rate) {
        mFooterTriggerRate = rate;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    /** Turns load-more on as well, unless setEnableLoadMore was called before. */
    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        if (!mManualLoadMore && listener != null) {
            mEnableLoadMore = true;
        }
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        setOnRefreshListener(listener);
        return setOnLoadMoreListener(listener);
    }

    // ---------------------------------------------------------------- finishing

    @Override
    public RefreshLayout finishRefresh() {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                if (mState == RefreshState.Refreshing) {
                    setState(RefreshState.RefreshFinish);
                    animateSpinner(0);
                    setState(RefreshState.None);
                }
            }
        });
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore(int delayed) {
        Runnable finish = new Runnable() {
            @Override
            public void run() {
                finishLoading(false);
            }
        };
        if (delayed > 0) {
            mHandler.postDelayed(finish, delayed);
        } else {
            runOnMain(finish);
        }
        return this;
    }

    /** Ends a load-more (if one runs) and marks that no more data will come. */
    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                finishLoading(true);
            }
        });
        return this;
    }

    @Override
    public RefreshLayout resetNoMoreData() {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                setNoMoreData(false);
            }
        });
        return this;
    }

    private void finishLoading(boolean noMoreData) {
        if (mState != RefreshState.Loading) {
            if (noMoreData) {
                setNoMoreData(true);
            }
            return;
        }
        int wait = mFooter != null ? mFooter.onFinish(this, true) : 0;
        setState(RefreshState.LoadFinish);
        if (noMoreData) {
            setNoMoreData(true);
        }
        Runnable close = new Runnable() {
            @Override
            public void run() {
                if (mState == RefreshState.LoadFinish) {
                    closeFooter();
                    setState(RefreshState.None);
                }
            }
        };
        if (wait > 0) {
            mHandler.postDelayed(close, wait);
        } else {
            close.run();
        }
    }

    /** Hides the footer; with scroll-content-when-loaded the content scrolls up by as much. */
    private void closeFooter() {
        View target = mContent == null ? null
                : findScrollable(mContent, 1, Float.NaN, Float.NaN);
        if (mEnableScrollContentWhenLoaded && mSpinner < 0 && target != null) {
            int dy = -mSpinner;
            cancelAnimation();
            moveSpinner(0, false);
            if (target instanceof AbsListView) {
                ((AbsListView) target).scrollListBy(dy);
            } else {
                target.scrollBy(0, dy);
            }
        } else {
            animateSpinner(0);
        }
    }

    private void setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
        if (mFooter != null) {
            mFooter.setNoMoreData(noMoreData);
        }
    }

    private void runOnMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            mHandler.post(r);
        }
    }

    // ---------------------------------------------------------------- starting

    private void startRefresh() {
        setState(RefreshState.Refreshing);
        animateSpinner(0);
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
    }

    private void startLoadMore(boolean released) {
        int max = footerMaxDrag();
        if (mFooter != null && released) {
            mFooter.onReleased(this, mFooterHeight, max);
        }
        setState(RefreshState.Loading);
        animateSpinner(mFooter != null ? -mFooterHeight : 0);
        if (mFooter != null) {
            mFooter.onStartAnimator(this, mFooterHeight, max);
        }
        if (mLoadMoreListener != null) {
            mLoadMoreListener.onLoadMore(this);
        }
    }

    /** Load-more may start now: enabled, more data to come, and the content fills the view. */
    private boolean loadMoreAllowed(float x, float y) {
        return mEnableLoadMore && !mNoMoreData && contentFull(x, y);
    }

    private boolean contentFull(float x, float y) {
        return mEnableLoadMoreWhenContentNotFull || canContentScroll(-1, x, y);
    }

    /** The content going from "can scroll down" to "cannot" (it reached its end) loads more. */
    private void checkContentEnd() {
        if (mContent == null) {
            return;
        }
        boolean canDown = canContentScroll(1, Float.NaN, Float.NaN);
        boolean reachedEnd = mLastCanScrollDown && !canDown;
        mLastCanScrollDown = canDown;
        if (reachedEnd && mState == RefreshState.None && !mDragging && isShown()
                && loadMoreAllowed(Float.NaN, Float.NaN)) {
            startLoadMore(false);
        }
    }

    // ---------------------------------------------------------------- touch

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        if (!isEnabled() || mContent == null) {
            return super.dispatchTouchEvent(e);
        }
        float y = e.getY();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = y;
                mLastY = y;
                mDragging = false;
                if (mState == RefreshState.None && mAnimator != null && mAnimator.isRunning()) {
                    mAnimator.end();
                }
                boolean handled = super.dispatchTouchEvent(e);
                // Kept even when no child takes the gesture, so a drag can still start.
                return handled || mEnableRefresh || mEnableLoadMore;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && mState == RefreshState.None
                        && Math.abs(y - mDownY) > mTouchSlop && y != mLastY) {
                    if (y > mLastY && mEnableRefresh && !canContentScroll(-1, e.getX(), y)) {
                        startDrag(e, true);
                    } else if (y < mLastY && mEnableLoadMore
                            && !canContentScroll(1, e.getX(), y) && contentFull(e.getX(), y)) {
                        startDrag(e, false);
                    }
                }
                mLastY = y;
                if (mDragging) {
                    drag(e.getX(), y);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    release();
                    return true;
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(e);
    }

    private void startDrag(MotionEvent e, boolean down) {
        mDragging = true;
        mDragDown = down;
        mAnchorY = e.getY();
        // The children lose the gesture from here on.
        MotionEvent cancel = MotionEvent.obtain(e);
        cancel.setAction(MotionEvent.ACTION_CANCEL);
        super.dispatchTouchEvent(cancel);
        cancel.recycle();
        setState(down ? RefreshState.PullDownToRefresh : RefreshState.PullUpToLoad);
    }

    private void drag(float x, float y) {
        float offset = (y - mAnchorY) * mDragRate;
        if (mDragDown) {
            int spinner = (int) Math.max(0, Math.min(offset, mHeaderHeight * HEADER_MAX_DRAG_RATE));
            moveSpinner(spinner, true);
            setState(spinner >= mHeaderHeight
                    ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
        } else {
            int spinner = (int) Math.max(-footerMaxDrag(), Math.min(0, offset));
            moveSpinner(spinner, true);
            boolean trigger = !mNoMoreData && -spinner >= mFooterHeight * mFooterTriggerRate;
            setState(trigger ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
            if (mFooter != null && mFooter.isSupportHorizontalDrag() && getWidth() > 0) {
                mFooter.onHorizontalDrag(x / getWidth(), (int) x, getWidth());
            }
        }
    }

    private void release() {
        if (mState == RefreshState.ReleaseToRefresh) {
            startRefresh();
        } else if (mState == RefreshState.ReleaseToLoad) {
            startLoadMore(true);
        } else {
            setState(RefreshState.None);
            animateSpinner(0);
        }
    }

    // ---------------------------------------------------------------- content scrolling

    private boolean canContentScroll(int direction, float x, float y) {
        float cx = x - mContent.getLeft() - mContent.getTranslationX();
        float cy = y - mContent.getTop() - mContent.getTranslationY();
        return findScrollable(mContent, direction, cx, cy) != null;
    }

    /**
     * The view (this one or a visible descendant under the point x, y in the view's own
     * coordinates) that can scroll in the direction; a NaN point means any descendant.
     */
    private static View findScrollable(View view, int direction, float x, float y) {
        if (view.getVisibility() != VISIBLE) {
            return null;
        }
        if (view.canScrollVertically(direction)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                float cx = x + group.getScrollX() - child.getLeft() - child.getTranslationX();
                float cy = y + group.getScrollY() - child.getTop() - child.getTranslationY();
                boolean inside = Float.isNaN(x) || (cx >= 0 && cy >= 0
                        && cx < child.getWidth() && cy < child.getHeight());
                View found = inside ? findScrollable(child, direction, cx, cy) : null;
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- spinner

    private int footerMaxDrag() {
        return (int) (mFooterHeight * mFooterMaxDragRate);
    }

    private void setState(RefreshState state) {
        if (state == mState) {
            return;
        }
        RefreshState old = mState;
        mState = state;
        if (mFooter != null) {
            mFooter.onStateChanged(this, old, state);
        }
    }

    private void moveSpinner(int spinner, boolean dragging) {
        int old = mSpinner;
        mSpinner = spinner;
        if (mContent != null) {
            mContent.setTranslationY(spinner);
        }
        if (mFooter != null) {
            mFooter.getView().setTranslationY(spinner);
            if (old < 0 || spinner < 0) {
                int offset = Math.max(0, -spinner);
                mFooter.onMoving(dragging, offset / (float) mFooterHeight, offset,
                        mFooterHeight, footerMaxDrag());
            }
        }
        invalidate();
    }

    private void animateSpinner(int target) {
        cancelAnimation();
        if (mSpinner == target) {
            return;
        }
        mAnimator = ValueAnimator.ofInt(mSpinner, target);
        mAnimator.setDuration(ANIMATION_MS);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveSpinner((Integer) animation.getAnimatedValue(), false);
            }
        });
        mAnimator.start();
    }

    private void cancelAnimation() {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
    }

    // ---------------------------------------------------------------- children and layout

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findChildren();
    }

    private void findChildren() {
        // When no child implements RefreshFooter, this stub shows no footer at all, whereas the
        // library supplies a default footer view.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshFooter) {
                if (mFooter == null) {
                    mFooter = (RefreshFooter) child;
                    mFooter.setNoMoreData(mNoMoreData);
                }
            } else if (mContent == null) {
                mContent = child;
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mContent == null || mFooter == null) {
            findChildren();
        }
        int width = 0;
        int height = 0;
        if (mContent != null && mContent.getVisibility() != GONE) {
            measureChildWithMargins(mContent, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) mContent.getLayoutParams();
            width = mContent.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            height = mContent.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
        }
        if (mFooter != null && mFooter.getView().getVisibility() != GONE) {
            View footer = mFooter.getView();
            MarginLayoutParams lp = (MarginLayoutParams) footer.getLayoutParams();
            int widthSpec = getChildMeasureSpec(widthMeasureSpec, getPaddingLeft()
                    + getPaddingRight() + lp.leftMargin + lp.rightMargin, lp.width);
            int heightSpec = lp.height >= 0
                    ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            footer.measure(widthSpec, heightSpec);
            int footerHeight = footer.getMeasuredHeight();
            mFooterHeight = footerHeight > 0 ? footerHeight : mDefaultFooterHeight;
            if (mFooterHeight != mInitializedFooterHeight) {
                mInitializedFooterHeight = mFooterHeight;
                mFooter.onInitialized(mKernel, mFooterHeight, footerMaxDrag());
            }
        }
        setMeasuredDimension(
                resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int bottom = getPaddingTop();
        if (mContent != null && mContent.getVisibility() != GONE) {
            MarginLayoutParams lp = (MarginLayoutParams) mContent.getLayoutParams();
            int left = getPaddingLeft() + lp.leftMargin;
            int top = getPaddingTop() + lp.topMargin;
            mContent.layout(left, top, left + mContent.getMeasuredWidth(),
                    top + mContent.getMeasuredHeight());
            bottom = mContent.getBottom() + lp.bottomMargin;
        }
        if (mFooter != null && mFooter.getView().getVisibility() != GONE) {
            View footer = mFooter.getView();
            MarginLayoutParams lp = (MarginLayoutParams) footer.getLayoutParams();
            int left = getPaddingLeft() + lp.leftMargin;
            int top = bottom + lp.topMargin;
            footer.layout(left, top, left + footer.getMeasuredWidth(),
                    top + footer.getMeasuredHeight());
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (mFooterBackgroundColor != 0 && mSpinner < 0 && mContent != null) {
            mPaint.setColor(mFooterBackgroundColor);
            int bottom = mContent.getBottom();
            canvas.drawRect(0, bottom + mSpinner, getWidth(), bottom, mPaint);
        }
        super.dispatchDraw(canvas);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnPreDrawListener(mScrollWatcher);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnPreDrawListener(mScrollWatcher);
        cancelAnimation();
        super.onDetachedFromWindow();
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
