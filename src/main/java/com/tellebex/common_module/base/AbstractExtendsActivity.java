/*
 * Base activity that forwards each lifecycle step to the shared callback from LifecycleCall when
 * one is set, and adds view helpers built on a lazily created ViewHolder. On API 26 and up it
 * stops translucent or floating windows from requesting an orientation, both at creation and
 * through setRequestedOrientation. A main-looper Handler, made on first use, backs postDelayed.
 * willDestroy releases the loading dialog, pending posts, view listeners and the holder;
 * getViewHolder then builds a new holder if views are bound again.
 */
package com.tellebex.common_module.base;

import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;

import com.tellebex.common_module.config.LifecycleCall;
import com.tellebex.common_module.helper.ViewHolder;
import com.tellebex.common_module.log.PLog;
import com.tellebex.common_module.utils.NavigationUtils;
import com.tellebex.common_module.utils.StandardResourceUtils;
import com.tellebex.common_module.utils.UiUtils;
import com.tellebex.common_module.utils.ViewDestroy;

import tellebex.base.framework.base.AbstractPresenterActivity;
import tellebex.common.ui_lib.loading.LoadingDialog;

public class AbstractExtendsActivity extends AbstractPresenterActivity {
    private ViewHolder viewHolder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
            // This check runs before super.onCreate, so the orientation is adjusted ahead of the
            // framework's own creation step.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (UiUtils.isTranslucentOrFloating(this)) {
                    UiUtils.fixOrientation(this);
                    PLog.d("AbstractExtendsActivity", "api 26 全屏横竖屏切换 crash");
                }
            }

        super.onCreate(savedInstanceState);

        PLog.d("LifeCycle", getClass().getName() + ".onCreate()");
        // The callback is looked up and null-checked on every step, so events are simply not
        // forwarded while none is set.
        if (LifecycleCall.getSdkCommonLifecycleCallback() != null) {
            LifecycleCall.getSdkCommonLifecycleCallback().onActivityCreated(this, savedInstanceState);
        }
    }

    private Handler mInnerHandler;

    @Override
    protected void onViewCreated(View baseContent) {
        super.onViewCreated(baseContent);
        //校正一下底部按键颜色
        NavigationUtils.setNavigationBarColor(getWindow(), Color.WHITE);
        // Builds the holder as soon as the content view exists, so later bindView calls hit its
        // cache.
        getViewHolder();
    }

    /**
     * Rebuilds the holder when none exists or its itemView is gone, which is the state willDestroy
     * leaves behind.
     */
    public ViewHolder getViewHolder() {
        if (viewHolder == null || viewHolder.itemView == null)
            viewHolder = ViewHolder.getHolder(this);
        return viewHolder;
    }


    @Override
    public <T extends View> T bindView(@IdRes int resId) {
        return this.getViewHolder().get(resId);
    }

    /**
     * Clamps alpha into 0..1 before applying it: 1.4 becomes 1 and -0.2 becomes 0. Returns null
     * when no view has that id.
     */
    public <T extends View> T bindAlpha(@IdRes int resId, float alpha) {
        View view = bindView(resId);
        if (view != null) {
            view.setAlpha(Math.min(1f, Math.max(0f, alpha)));
            return (T) view;
        }
        return null;
    }

    @Override
    public <T extends View> T bindView(@IdRes int resId, View.OnClickListener onClickListener) {
        // The listener is attached through the holder first, then the same cached view is
        // returned.
        this.getViewHolder().setClickListener(resId, onClickListener);
        return this.bindView(resId);
    }

    /**
     * Yields the trimmed text, or an empty string when the view is missing or is not a TextView.
     */
    public String getViewText(@IdRes int resId) {
        View textView = this.bindView(resId);
        if (textView instanceof TextView) {
            return ((TextView) textView).getText().toString().trim();
        }
        return "";
    }

    public <T extends View> T bindSelected(@IdRes int resId, boolean isSelected) {
        View view = this.bindView(resId);
        if (view != null) {
            view.setSelected(isSelected);
        }
        // Returns null unchanged when no view matches.
        return (T) view;
    }

    /**
     * The delay is in milliseconds. The Handler is created on first use, and its pending runnables
     * are dropped in willDestroy.
     */
    public void postDelayed(Runnable runnable, int delayTime) {
        if (mInnerHandler == null) {
            mInnerHandler = new Handler(Looper.getMainLooper());
        }
        mInnerHandler.postDelayed(runnable, delayTime);
    }

    @Override
    protected void onResume() {
        super.onResume();
        PLog.d("LifeCycle", getClass().getName() + ".onResume()");
        if (LifecycleCall.getSdkCommonLifecycleCallback() != null) {
            LifecycleCall.getSdkCommonLifecycleCallback().onActivityResumed(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        PLog.d("LifeCycle", getClass().getName() + ".onPause()");
        if (LifecycleCall.getSdkCommonLifecycleCallback() != null) {
            LifecycleCall.getSdkCommonLifecycleCallback().onActivityPaused(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        PLog.d("LifeCycle", getClass().getName() + ".onStop()");
        if (LifecycleCall.getSdkCommonLifecycleCallback() != null) {
            LifecycleCall.getSdkCommonLifecycleCallback().onActivityStopped(this);
        }
    }

    /**
     * Unlike the other steps, start is forwarded without a log line.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (LifecycleCall.getSdkCommonLifecycleCallback() != null) {
            LifecycleCall.getSdkCommonLifecycleCallback().onActivityStarted(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        PLog.d("LifeCycle", getClass().getName() + ".onDestroy()");
        if (LifecycleCall.getSdkCommonLifecycleCallback() != null) {
            LifecycleCall.getSdkCommonLifecycleCallback().onActivityDestroyed(this);
        }
    }

    @Override
    public Resources getResources() {
        // Every resource lookup goes through StandardResourceUtils, with the framework's resources
        // passed in as the base.
        return StandardResourceUtils.getResources(this, super.getResources());
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        //Only fullscreen opaque activities can request orientation
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The request is dropped silently rather than passed on, so the caller gets no error
            // and no orientation change.
            if (UiUtils.isTranslucentOrFloating(this)) {
                PLog.d("AbstractExtendsActivity", "api 26 全屏横竖屏切换 crash");
                return;
            }
        }
        super.setRequestedOrientation(requestedOrientation);
    }

    @Override
    protected void willDestroy() {
        super.willDestroy();
        // Teardown runs in this order: dismiss the loading dialog, cancel every posted runnable,
        // detach listeners under the content root, then clear the holder.
        LoadingDialog.dismissLoading(this);
        if (mInnerHandler != null) {
            mInnerHandler.removeCallbacksAndMessages(null);
            mInnerHandler = null;
        }
        View view = findViewById(android.R.id.content);
        ViewDestroy.destroyViewListener(view);
        if (viewHolder != null) {
            viewHolder.clear();
            // Nulling the field lets getViewHolder create a fresh holder if views are bound again.
            viewHolder = null;
        }
    }
}
