/*
 * Base fragment that forwards its lifecycle steps to the shared callback from LifecycleCall when
 * one is set, and binds views through a lazily built ViewHolder. clearResource unregisters this
 * fragment from the default EventBus, detaches view listeners and clears the holder. It runs at
 * pause when the host activity is finishing and again from willDestroy; its null checks let the
 * second run pass over what the first already cleared.
 */
package com.tellebex.common_module.base;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;

import com.tellebex.common_module.config.LifecycleCall;
import com.tellebex.common_module.helper.ViewHolder;
import com.tellebex.common_module.log.PLog;
import com.tellebex.common_module.utils.ViewDestroy;

import org.greenrobot.eventbus.EventBus;

import tellebex.base.framework.base.AbstractPresenterFragment;

public class AbstractExtendsFragment extends AbstractPresenterFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PLog.d("LifeCycle", getClass().getName() + ".onCreate()");
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Creation is forwarded here as onFragmentCreated, after the host activity is created;
        // onCreate only logs.
        super.onActivityCreated(savedInstanceState);
        if (LifecycleCall.getSdkCommonLifecycleCallback() != null) {
            LifecycleCall.getSdkCommonLifecycleCallback().onFragmentCreated(this, savedInstanceState);
        }
    }

    private ViewHolder viewHolder;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Builds the holder once the fragment's view exists.
        getViewHolder();
    }

    @Override
    public void onResume() {
        super.onResume();
        PLog.d("LifeCycle", getClass().getName() + ".onResume()");
        if (LifecycleCall.getSdkCommonLifecycleCallback() != null) {
            LifecycleCall.getSdkCommonLifecycleCallback().onFragmentResumed(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        PLog.d("LifeCycle", getClass().getName() + ".onPause()");
        if (LifecycleCall.getSdkCommonLifecycleCallback() != null) {
            LifecycleCall.getSdkCommonLifecycleCallback().onFragmentPaused(this);
        }
        // When the host is finishing, resources are released at pause instead of waiting for
        // willDestroy.
        if (getActivity() != null && getActivity().isFinishing()) {
            clearResource();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (LifecycleCall.getSdkCommonLifecycleCallback() != null) {
            LifecycleCall.getSdkCommonLifecycleCallback().onFragmentStarted(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        PLog.d("LifeCycle", getClass().getName() + ".onStop()");
        if (LifecycleCall.getSdkCommonLifecycleCallback() != null) {
            LifecycleCall.getSdkCommonLifecycleCallback().onFragmentStopped(this);
        }
    }

    @Override
    public <T extends View> T bindView(@IdRes int resId) {
        return this.getViewHolder().get(resId);
    }

    public <T extends View> T bindView(@IdRes int resId, View.OnClickListener onClickListener) {
        this.getViewHolder().setClickListener(resId, onClickListener);
        return this.bindView(resId);
    }

    public ViewHolder getViewHolder() {
        // A holder whose itemView is gone is replaced, as is the null left behind by
        // clearResource.
        if (viewHolder == null || viewHolder.itemView == null)
            viewHolder = ViewHolder.getHolder(this);
        return viewHolder;
    }

    @Override
    protected void willDestroy() {
        super.willDestroy();
        clearResource();
    }

    private void clearResource() {
        EventBus.getDefault().unregister(this);
        if (mInnerHandler != null) {
            mInnerHandler.removeCallbacksAndMessages(null);
            mInnerHandler = null;
        }
        // Listeners under the fragment's root view are detached before the holder that caches its
        // children is cleared.
        ViewDestroy.destroyViewListener(getView());
        if (viewHolder != null) {
            viewHolder.clear();
            viewHolder = null;
        }
    }


    private Handler mInnerHandler;


    @Override
    public void onDestroy() {
        super.onDestroy();
        PLog.d("LifeCycle", getClass().getName() + ".onDestroy()");
        if (LifecycleCall.getSdkCommonLifecycleCallback() != null) {
            LifecycleCall.getSdkCommonLifecycleCallback().onFragmentDestroyed(this);
        }
        // The view itself is handed to ViewDestroy only after the destroyed callback has run.
        ViewDestroy.destroyView(getView());
    }

}
