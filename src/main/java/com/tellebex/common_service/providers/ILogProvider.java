/*
 * A tag-and-message logging service; RouteHandle fetches it at "/p_common/log" for its debug and
 * error output.
 */
package com.tellebex.common_service.providers;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 日志模块提供
 */
public interface ILogProvider extends IProvider {

    void d(String tag, String msg);

    void e(String tag, String msg);
}
