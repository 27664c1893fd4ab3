package com.tellebex.common_service.providers;

import android.app.Activity;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.tellebex.common_service.callback.Action;

/**
 * 分享网页链接
 */
public interface IShareWebLinkProvider extends IProvider {

    /**
     * @param shareType    分享类型
     * @param link         链接地址
     * @param title        标题
     * @param shareContent 分享内容
     * @param thumbUrl     缩略图链接
     * @param image        图片
     */
    void show(Activity activity, int shareType, String link, String title,
              String shareContent, String thumbUrl, String image, Action<Boolean> onShareCallback);
}
