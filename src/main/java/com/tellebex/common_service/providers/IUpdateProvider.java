/*
 * An ARouter service with a single update check that runs against the Activity passed in, plus a
 * flag that controls hints.
 */
package com.tellebex.common_service.providers;

import android.app.Activity;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IUpdateProvider extends IProvider {

    /**
     * 检测更新
     *
     * @param showHintToast true，手动触发更新
     */
    void checkUpdate(Activity activity, boolean showHintToast);
}
