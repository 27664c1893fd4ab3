/*
 * Customer-service screen reached through the "/user/service" route. setView builds the action bar
 * and wires two buttons: one copies a fixed WeChat ID to the clipboard, and the other hands a
 * mini-program route to RouteHandle. KefuPresenter is attached by annotation but does no work, and
 * loadData is empty.
 */
package com.alterix.module_my.module.kefu;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tellebex.common_module.base.BaseActivity;
import com.tellebex.common_module.utils.BarUtils;
import com.tellebex.common_service.utils.RouteHandle;
import com.alterix.module_my.R;
import com.alterix.module_my.module.kefu.presenter.KefuPresenter;
import com.alterix.module_my.module.kefu.presenter.KefuViewer;

import tellebex.base.framework.mvp.PresenterLifeCycle;
import tellebex.common.util_lib.ToastUtil;
import tellebex.common.util_lib.device.CopyUtils;

/**
 * Description : 客服中心
 */
@Route(path = "/user/service")
public class KefuActivity extends BaseActivity implements KefuViewer {

    @PresenterLifeCycle KefuPresenter presenter = new KefuPresenter(this);

    @Override public Activity getActivity() {
        return this;
    }

    @Override
    protected void setView(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.module_my_activity_kefu);
        BarUtils.setActionBarLayout(bindView(R.id.action_bar_layout));
        bindText(R.id.action_title, "客服中心");
        bindView(R.id.action_back, v -> onBackPressed());

        // Copies the literal ID, then shows a toast telling the user to add it as a friend in
        // WeChat.
        bindView(R.id.go_weixin, v -> {
            CopyUtils.copy(getActivity(),"example-service");
            ToastUtil.showToast("已复制微信号，请到微信添加好友");
        });

        bindView(R.id.go_gzh, v -> {
            //跳转微信公众号
            RouteHandle.handle("/wx_miniProgram/jump?path=pages/wx-official-acc/index&id=YOUR_OFFICIAL_ACCOUNT_ID");
        });
    }

    @Override
    protected void loadData() {

    }

}
