package com.tellebex.common_service.providers;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 底层组件提供
 */
public interface IAppKeyProvider extends IProvider {
}
