/*
 * Activity base that inflates an action bar layout into the shared frame's bar container after
 * content is set. It wires the bar's back button to onBackPressed and routes setTitle into the
 * bar's title view. The default bar is the white one, for which darkMode returns true, so the
 * status bar gets black text.
 */
package com.tellebex.common_module.base;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.StringRes;

import com.tellebex.common_module.R;
import com.tellebex.common_module.utils.BarUtils;

/**
 * 带actionBar无菜单的 Activity BaseActivity
 */
public abstract class BaseBarActivity extends BaseActivity {

    /**
     * 初始化actionBar
     */
    protected void barActionInit() {
        this.bindView(R.id.action_back,(View view) -> onBackPressed());
    }

    @Override
    protected void afterSetContentView() {
        super.afterSetContentView();
        int id = getActionBarLayoutId();
        // A layout id of 0 leaves the bar container as it is and adds no bar.
        if (id != 0) {
            FrameLayout mContainer = findViewById(R.id.lb_cm_action_bar_container);
            mContainer.setVisibility(View.VISIBLE);

            // The bar is inflated without attaching, so it is added exactly once, then handed to
            // BarUtils.
            View actionBarView = getLayoutInflater().inflate(id, mContainer, false);

            mContainer.addView(actionBarView);

            BarUtils.setActionBarLayout(actionBarView);
        }
        barActionInit();
    }

    /**
     * 设置标题
     *
     * @param title {@link CharSequence}
     */
    @Override
    public void setTitle(CharSequence title) {
        // The title goes to the action_title view instead of the window title.
        this.bindText(R.id.action_title, title);
    }

    /**
     * 设置标题
     *
     * @param titleId {@link StringRes} 字符串资源 id
     */
    @Override
    public void setTitle(@StringRes int titleId) {
        this.setTitle(getString(titleId));
    }

    /**
     * 获取 actionBar 布局 id
     *
     * @return actionBar 布局 id
     */
    @LayoutRes
    protected int getActionBarLayoutId() {
        return R.layout.lb_cm_default_white_action_bar;
    }

    @Override
    protected boolean darkMode() {
        // Overriding getActionBarLayoutId with any other layout turns this false, which switches
        // the status bar to white text.
        return getActionBarLayoutId() == R.layout.lb_cm_default_white_action_bar;
    }
}
