package com.tellebex.common_service.providers;

import android.app.Activity;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.tellebex.common_service.callback.Action;

/**
 * 分享网页链接
 */
public interface IShareWebLinkProvider extends IProvider {

    /**
     * @param type      分享类型
     * @param title     标题
     * @param imageUrl  图片链接
     * @param webUrl    链接地址
     * @param shareText 分享内容
     */
    void show(Activity activity, int type, String title, String desc,
              String shareText, String imageUrl, String webUrl, Action<Boolean> onShareCallback);
}
