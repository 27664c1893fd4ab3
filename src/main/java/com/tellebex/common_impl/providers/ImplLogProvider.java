/*
 * Route-registered log provider that forwards debug and error messages to PLog for callers that
 * look it up by route.
 */
package com.tellebex.common_impl.providers;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tellebex.common_module.log.PLog;
import com.tellebex.common_service.providers.ILogProvider;

@Route(path = "/p_common/log")
public class ImplLogProvider implements ILogProvider {
    @Override
    public void init(Context context) {
    }

    @Override
    public void d(String tag, String msg) {
        PLog.d(tag, msg);
    }

    @Override
    public void e(String tag, String msg) {
        PLog.e(tag, msg);
    }
}
