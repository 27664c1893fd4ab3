/*
 * Fragment base that builds its view inside the same shared frame as the activities. The frame is
 * inflated, an action bar layout is added to its bar container when getActionBarLayoutId is not 0,
 * and the layout from getContentViewId is inflated into the content container. After the view is
 * created, the back button calls the host activity's onBackPressed, and setTitle writes into the
 * bar's title view.
 */
package com.tellebex.common_module.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.tellebex.common_module.R;
import com.tellebex.common_module.utils.BarUtils;

public abstract class BaseBarFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = getView();
        // The frame is built only when the fragment has no view yet; an existing view is reused.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.lb_cm_activity_base_content, container, false);

            if (getActionBarLayoutId() != 0) {
                onReplaceActionBar(inflater, rootView);
            }
        }

        LayoutInflater.from(getActivity()).inflate(getContentViewId(), (ViewGroup) rootView.findViewById(R.id.lb_cm_content_container));

        return rootView;
    }

    /**
     * Overridable hook: it makes the container visible, inflates the bar without attaching it,
     * adds it once and passes it to BarUtils.
     */
    protected void onReplaceActionBar(LayoutInflater inflater, View rootView) {
        FrameLayout mContainer = rootView.findViewById(R.id.lb_cm_action_bar_container);
        mContainer.setVisibility(View.VISIBLE);

        View actionBarView = inflater.inflate(getActionBarLayoutId(), mContainer, false);
        mContainer.addView(actionBarView);

        BarUtils.setActionBarLayout(actionBarView);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super, so the holder exists when the back button is bound.
        barActionInit();
    }

    protected void barActionInit() {
        bindView(R.id.action_back, (View view) -> {
            getActivity().onBackPressed();
        });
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

    /**
     * 设置标题
     *
     * @param title {@link CharSequence}
     */
    public void setTitle(CharSequence title) {
        bindText(R.id.action_title, title);
    }
}
