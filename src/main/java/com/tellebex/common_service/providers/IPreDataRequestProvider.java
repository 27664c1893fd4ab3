package com.tellebex.common_service.providers;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 数据预加载提供
 */
public interface IPreDataRequestProvider extends IProvider {

    /**
     * 调用预加载
     */
    void preRequest();

    /**
     * 预加载首页数据是否完成
     */
    boolean isPreLoadHomeDataCompleted();

    /**
     * 预加载首页数据
     */
    String getPreLoadHomeData();
}
