/*
 * A route handler; handle returns true when it has taken care of the path.
 */
package com.tellebex.common_service.providers;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 路由处理器提供
 */
public interface IRouteHandleProvider extends IProvider {

    boolean handle(String path);
}
