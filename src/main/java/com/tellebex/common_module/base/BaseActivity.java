/*
 * Base activity that wraps every content layout in a shared frame and sets the status-bar font
 * colour once content is set. It registers with EventBus only when a subclass declares a
 * @Subscribe method, and shows fragments in a container by tag. Fragment tags live in
 * fragmentTagArray, which is saved into and restored from the instance state, so restored
 * fragments can still be found and hidden after recreation. onCreate runs registration, tag
 * restore, setView and then loadData, in that order.
 */
package com.tellebex.common_module.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.tellebex.common_module.R;

import java.lang.reflect.Method;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import tellebex.common.util_lib.device.StatusBarFontColorUtil;
import tellebex.common.util_lib.java.TextUtil;

public abstract class BaseActivity extends AbstractExtendsActivity {

    /**
     * Bundle key under which fragmentTagArray is saved and restored.
     */
    private static final String SAVE_TAG = "tag_array";

    /**
     * Tags of fragments added through commitFragment, kept without duplicates. Each new show hides
     * every other added fragment found by these tags.
     */
    private ArrayList<String> fragmentTagArray = new ArrayList<>();

    /***
     * 读取数据
     */
    protected abstract void loadData();

    protected abstract void setView(@Nullable Bundle savedInstanceState);

    /**
     * Tags are restored before setView, so fragments shown from there see the earlier ones.
     * loadData is skipped when setView has already finished the activity.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerEventBus();
        initSaveState(savedInstanceState);
        setView(savedInstanceState);
        if (!isFinishing()) {
            loadData();
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
    }

    /**
     * 注册EventBus
     */
    private void registerEventBus() {
        // Walks from the runtime class up to, but not including, BaseActivity, and registers at
        // the first @Subscribe method found. For example, with Sub extends Mid extends
        // BaseActivity and the annotation only in Mid, Sub is scanned, then Mid, and registration
        // happens there. A class chain without any such method is never registered.
        Class cls = getClass();
        while (cls != null && cls != BaseActivity.class) {
            Method[] methods = cls.getDeclaredMethods(); //可以获取子类和自己的方法，但是不能获取到父类的方法

            for (Method method : methods) {
                if (method.isAnnotationPresent(Subscribe.class)) {
                    //两次解绑注册的EventBus
                    EventBus.getDefault().unregister(this);
                    EventBus.getDefault().register(this);
                    return;
                }
            }

            cls = cls.getSuperclass();
        }
    }

    @Override
    public final void setContentView(@LayoutRes int layoutResID) {
        //解决状态栏文字颜色改变问题
        super.setContentView(R.layout.lb_cm_activity_base_content);
        LayoutInflater.from(this).inflate(layoutResID, (ViewGroup)findViewById(R.id.lb_cm_content_container));
        afterSetContentView();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(R.layout.lb_cm_activity_base_content);
        // The view goes into the content container of the shared frame, as a layout id does.
        ((ViewGroup) findViewById(R.id.lb_cm_content_container)).addView(view);
        afterSetContentView();
    }


    /**
     * Hook that runs after either setContentView variant; overrides should call super to keep the
     * status-bar font setting.
     */
    protected void afterSetContentView() {
        //适配深色一下状态栏文字颜色
        if (darkMode()) {
            StatusBarFontColorUtil.setStatusBarBlackFontMode(this);
        } else {
            StatusBarFontColorUtil.setStatusBarWhiteFontMode(this);
        }
    }

    /**
     * The default of false gives white status-bar text; return true for black text on light bars.
     */
    protected boolean darkMode() {
        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void willDestroy() {
        super.willDestroy();
        // Pairs with registerEventBus in onCreate.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 添加Fragment
     */
    private void showFragment(@NonNull Fragment fragment, int containerId, Bundle args, int transition, String tag) {
        // Returns quietly once the activity is finishing or destroyed. Arguments are set only
        // while the fragment's state is not saved, since Fragment.setArguments rejects changes
        // after that. Failures in either step are printed, not thrown.
        if (isFinishing() || isDestroyed()) {
            return;
        }

        try {
            if (args != null && !fragment.isStateSaved()) {
                fragment.setArguments(args);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            commitFragment(containerId, fragment, transition, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 添加Fragment
     */
    protected void showFragment(@NonNull Fragment fragment, int containerId, String tag) {
        // A transition of 0 means no transition is set on the transaction.
        showFragment(fragment, containerId, null, 0, tag);
    }


    /**
     * 添加Fragment
     */
    protected void showFragment(@NonNull Fragment fragment, int containerId, int transition, String tag) {
        showFragment(fragment, containerId, null, transition, tag);
    }

    /**
     * 添加或显示Fragment，并隐藏其他已添加的Fragment
     *
     * @param containerId 容器
     */
    private void commitFragment(@IdRes int containerId, Fragment fragment, int transition, String tag) {
        if (fragment == null) {
            return;
        }
        String tagName;
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (transition != 0) {
            ft = ft.setTransition(transition);
        }
        // tagName comes from TextUtil.ifNullDefault with the fragment's simple class name as the
        // default, so two untagged fragments of one class get the same tag.
        tagName = TextUtil.ifNullDefault(tag, fragment.getClass().getSimpleName()).toString();
        for (String s : fragmentTagArray) {
            Fragment hideFragment = getSupportFragmentManager().findFragmentByTag(s);
            if (hideFragment != null) {
                if (fragment != hideFragment && hideFragment.isAdded()) {
                    ft = ft.hide(hideFragment);
                }
            }
        }
        if (fragment.isAdded()) {
            ft.show(fragment)
                    .commitAllowingStateLoss();
        } else {
            // A tag already recorded is not added twice, so the list stays free of duplicates.
            if (!fragmentTagArray.contains(tagName)) {
                fragmentTagArray.add(tagName);
            }
            ft.add(containerId, fragment, tagName)
                    .commitAllowingStateLoss();
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Merges the saved tags again; the contains check in initSaveState makes this repeat after
        // onCreate add nothing.
        initSaveState(savedInstanceState);
    }

    /**
     * A null bundle or a missing list leaves the tags unchanged.
     */
    private void initSaveState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            ArrayList<String> arrayList = savedInstanceState.getStringArrayList(SAVE_TAG);
            for (int i = 0; arrayList != null && i < arrayList.size(); i++) {
                if (!fragmentTagArray.contains(arrayList.get(i))) {
                    fragmentTagArray.add(arrayList.get(i));
                }
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        if (outState == null) {
            outState = new Bundle();
        }
        // The tags are put in before super, so they are part of the saved state.
        outState.putStringArrayList(SAVE_TAG, fragmentTagArray);
        super.onSaveInstanceState(outState);
    }
}
