package com.tellebex.common_service.providers;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Net相关数据模块
 */
public interface INetDataProvider extends IProvider {

    /**
     * 获取渠道信息
     */
    String getChannel();

    /**
     * 请求头 token
     */
    String getToken();

    /**
     * 消息推送 registrationId
     */
    String getRegistrationId();
}
