/*
 * Plain Activity base that skips the presenter stack. It applies the same API 26 orientation
 * adjustment for translucent or floating windows before super.onCreate, sets a white navigation
 * bar, and forwards only creation to the shared LifecycleCall callback. No later lifecycle step is
 * forwarded.
 */
package com.tellebex.common_module.base;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;

import com.tellebex.common_module.config.LifecycleCall;
import com.tellebex.common_module.log.PLog;
import com.tellebex.common_module.utils.NavigationUtils;
import com.tellebex.common_module.utils.UiUtils;

public class AbstractTransparentActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (UiUtils.isTranslucentOrFloating(this)) {
                    UiUtils.fixOrientation(this);
                    PLog.d("AbstractExtendsActivity", "api 26 全屏横竖屏切换 crash");
                }
            }
        super.onCreate(savedInstanceState);
        //校正一下底部按键颜色
        NavigationUtils.setNavigationBarColor(getWindow(), Color.WHITE);
        if (LifecycleCall.getSdkCommonLifecycleCallback() != null) {
            LifecycleCall.getSdkCommonLifecycleCallback().onActivityCreated(this, savedInstanceState);
        }
    }
}
