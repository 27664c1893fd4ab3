package com.tellebex.common_module.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.reflect.Method;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Fragment twin of BaseActivity: registers subscribers on EventBus, inflates the content layout, then
 * setView and loadData; onPageInTop and onResumeInTop run whenever the page is resumed while shown
 * or shown while resumed (a tab switch).
 */
public abstract class BaseFragment extends AbstractExtendsFragment {

    @LayoutRes
    protected abstract int getContentViewId();

    protected abstract void setView(@Nullable Bundle savedInstanceState);

    /***
     * 读取数据
     */
    protected abstract void loadData();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate, before the view exists, so an event can arrive while views are
        // still null.
        registerEventBus();
    }

    /**
     * 注册EventBus
     */
    private void registerEventBus() {
        Class cls = getClass();
        // Scans only the subclasses below BaseFragment, as BaseActivity does.
        while (cls != null && cls != BaseFragment.class) {
            for (Method method : cls.getDeclaredMethods()) {
                if (method.isAnnotationPresent(Subscribe.class)) {
                    // Unregistered first because EventBus throws when the same object registers
                    // twice.
                    EventBus.getDefault().unregister(this);
                    EventBus.getDefault().register(this);
                    return;
                }
            }
            // Walks up the chain, so a @Subscribe declared in an intermediate base class also
            // counts.
            cls = cls.getSuperclass();
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getContentViewId(), container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setView runs before loadData, so the views exist by the time loaded data is shown.
        setView(savedInstanceState);
        loadData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A hidden tab is resumed along with its activity but is not shown, so it gets no
        // pageInTop.
        if (!isHidden()) {
            pageInTop();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && isResumed()) {
            pageInTop();
        }
    }

    private void pageInTop() {
        onPageInTop();
        onResumeInTop();
    }

    /**
     * The page became the one shown.
     */
    protected void onPageInTop() {
    }

    /**
     * The page is resumed while shown: screens refresh their data here.
     */
    protected void onResumeInTop() {
    }

    /**
     * Hidden as a tab, or not the current page of a pager.
     */
    public boolean isFragmentHidden() {
        return isHidden() || !getUserVisibleHint();
    }

    @NonNull
    public Bundle getNoNullArguments() {
        Bundle arguments = getArguments();
        // The fresh Bundle is not attached to the fragment, so anything written to it is lost.
        return arguments == null ? new Bundle() : arguments;
    }

    /**
     * Merges new arguments into the fragment's own, e.g. when a shown tab is asked for again.
     */
    public void updateArguments(Bundle arguments) {
        if (getArguments() != null) {
            getArguments().putAll(arguments);
        } else if (!isStateSaved()) {
            setArguments(arguments);
        }
    }
}
