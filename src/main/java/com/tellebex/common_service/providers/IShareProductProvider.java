package com.tellebex.common_service.providers;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 分享商品
 */
public interface IShareProductProvider extends IProvider {

}
