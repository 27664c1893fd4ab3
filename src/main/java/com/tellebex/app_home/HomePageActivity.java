/*
 * Hosts the home screen: a bottom bar of five tabs, each tied to a routed fragment that is swapped
 * into one container. A tab request arrives as an alias or a route through the injected "tab" and
 * "subIndex" extras, both at creation and on each new intent, and every path goes through showTab.
 * showTab resolves the tab, sends the user to login for protected tabs, reuses a tagged fragment
 * or builds a new one by route, then marks the matching bar view selected. subIndex is consumed
 * once per shown request and reset to -1 afterwards.
 */
package com.tellebex.app_home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tellebex.app_home.bean.RouteTabBean;
import com.tellebex.app_home.presenter.HomePagePresenter;
import com.tellebex.app_home.presenter.HomePageViewer;
import com.tellebex.app_home.utils.PressHandle;
import com.tellebex.common_impl.utils.UserUtils;
import com.tellebex.common_module.base.BaseActivity;
import com.tellebex.common_module.base.BaseFragment;
import com.tellebex.common_service.providers.IUpdateProvider;
import com.tellebex.common_service.utils.RouteServiceManager;

import java.util.ArrayList;
import java.util.List;

import tellebex.base.framework.mvp.PresenterLifeCycle;
import tellebex.common.simplify.bundle.BundleHelper;
import tellebex.common.util_lib.java.TextUtil;

@Route(path = "/app/home_page")
public class HomePageActivity extends BaseActivity implements HomePageViewer {
    /**
     * Route of the first tab, and the fallback when no tab is requested.
     */
    private static final String DEFAULT_TAB = "/square/index_fragment";
    // tab 别名
    public static final String TAB_HOME_ALIAS = "0";
    public static final String TAB_TASK_ALIAS = "1";
    public static final String TAB_COLLEGE_ALIAS = "2";
    public static final String TAB_COMMUNITY_ALIAS = "3";
    public static final String TAB_MY_ALIAS = "4";

    @PresenterLifeCycle
    HomePagePresenter presenter = new HomePagePresenter(this);
    /**
     * Filled once in setView in bottom-bar order; index 0 is the fallback for unknown routes, so
     * it must be filled before the first showTab.
     */
    private List<RouteTabBean> routeTabs = new ArrayList<>();

    /**
     * Injected from the "tab" extra; holds an alias such as "4" or a full route, and showTab sets
     * it to null after reading it.
     */
    @Autowired(name = "tab")
    public String tab = DEFAULT_TAB;

    /**
     * Injected from the "subIndex" extra and passed on to the tab's fragment; -1 means none.
     */
    @Autowired(name = "subIndex")
    public int subIndex = -1;

    @Override
    public Activity getActivity() {
        super.getActivity();
        return this;
    }

    @Override
    protected void setView(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.app_home_activity_home_page);
        // Extras are injected before the first showTab below, so the requested tab and subIndex
        // are the ones used.
        ARouter.getInstance().inject(this);

        // The third argument marks tabs that require login; tabs 2, 3 and 5 do.
        routeTabs.add(new RouteTabBean(R.id.app_tab1, DEFAULT_TAB, false, TAB_HOME_ALIAS));
        routeTabs.add(new RouteTabBean(R.id.app_tab2, "/square/vip_index_fragment", true, TAB_TASK_ALIAS));
        routeTabs.add(new RouteTabBean(R.id.app_tab3, "/square/my_vip_qrcode", true, TAB_COLLEGE_ALIAS));
        routeTabs.add(new RouteTabBean(R.id.app_tab4, "/product/index_fragment", false, TAB_COMMUNITY_ALIAS));
        routeTabs.add(new RouteTabBean(R.id.app_tab5, "/user/center_page", true, TAB_MY_ALIAS));

        for (RouteTabBean tabBean : routeTabs) {
            // Each click goes through showTab with the tab's full route, the same path as a
            // requested tab.
            getViewHolder().setDelayClickListener(tabBean.id, v -> {
                showTab(tabBean.routeName);
            }, 0);
        }

        // A null tab after injection falls back to the first tab.
        showTab(TextUtil.ifNullDefault(tab, DEFAULT_TAB).toString());
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must come first so the following inject reads the new intent's extras, not the
        // original ones.
        setIntent(intent);
        ARouter.getInstance().inject(this);
        // A null or empty tab here makes showTab return without changing the view.
        showTab(tab);
    }

    private void showTab(String route) {
        if (TextUtil.isEmpty(route)) {
            return;
        }

        // An unknown alias or route resolves to the first tab rather than failing.
        RouteTabBean routeBean = findRouteTabBean(route);
        // reset
        tab = null;

        // A protected tab without a session opens login with an action URL that reopens this page
        // on the same tab, e.g. "/app/home_page?tab=/user/center_page&subIndex=-1"; subIndex is
        // not reset on this path.
        if (routeBean.needLogin && !UserUtils.isLogin()) {
            ARouter.getInstance()
                    .build("/login/page")
                    .withString("action", "/app/home_page" + "?tab=" + routeBean.routeName + "&subIndex=" + subIndex)
                    .navigation();
            return;
        }

        // Fragments are tagged with their route, so a tab shown before is reused rather than
        // rebuilt.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(routeBean.routeName);
        if (fragment == null) {
            // A new fragment gets subIndex as a route argument; if the route yields something
            // other than a Fragment, nothing is shown.
            Object navigation = ARouter.getInstance()
                    .build(routeBean.routeName)
                    .withInt("subIndex", subIndex)
                    .navigation();
            if (navigation instanceof Fragment) {
                fragment = (Fragment) navigation;
            }
        } else {
            // A reused fragment gets subIndex through updateArguments instead, only when it is a
            // BaseFragment that is still added.
            if (fragment instanceof BaseFragment && fragment.isAdded()) {
                Bundle arguments = BundleHelper.create()
                        .putInt("subIndex", subIndex)
                        .get();
                ((BaseFragment) fragment).updateArguments(arguments);
            }
        }
        // Consumed here, so later bar clicks pass -1 unless a new intent sets a value.
        subIndex = -1;

        if (fragment == null) {
            return;
        }

        showFragment(fragment, R.id.fragment_container, routeBean.routeName);
        // Selection follows the resolved tab's bar view id, so the bar matches the tab actually
        // shown.
        updateTabStatus(bindView(routeBean.id));
    }

    @NonNull
    private RouteTabBean findRouteTabBean(@NonNull String route) {
        RouteTabBean bean = null;
        for (RouteTabBean tabBean : routeTabs) {
            if (route.equals(tabBean.alias) || route.equals(tabBean.routeName)) {
                bean = tabBean;
                break;
            }
        }

        if (bean == null) {
            bean = routeTabs.get(0);
        }
        return bean;
    }

    /**
     * Only the direct child of the bottom container that is v becomes selected and every other
     * child is deselected, so a v outside that container clears all.
     */
    private void updateTabStatus(View v) {
        ViewGroup containerView = bindView(R.id.bottom_tab_container);
        for (int i = 0; i < containerView.getChildCount(); i++) {
            if (containerView.getChildAt(i) == v) {
                containerView.getChildAt(i).setSelected(true);
            } else {
                containerView.getChildAt(i).setSelected(false);
            }
        }
    }

    @Override
    protected void loadData() {
        // The update check is skipped without notice when the update provider route resolves to
        // null.
        IUpdateProvider provider = RouteServiceManager.provide("/p_update_version/update_apk");
        if (provider != null) {
            provider.checkUpdate(this, false);
        }
    }

    /**
     * Created on the first back press and kept for later ones.
     */
    private PressHandle pressHandle;

    @Override
    public boolean interceptBack() {
        if (pressHandle == null) {
            pressHandle = new PressHandle(this);
        }
        // The base class gets first chance to consume back; only if it declines is the press
        // handed to PressHandle.
        return super.interceptBack() || pressHandle.handlePress(
                KeyEvent.KEYCODE_BACK);
    }
}
