/*
 * An ARouter service that exposes an AppLikeInterface, so callers can obtain it through the
 * router.
 */
package com.tellebex.common_service.providers;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.tellebex.common_service.like.AppLikeInterface;

public interface IAppLikeProvider extends IProvider {
    AppLikeInterface getAppLike();
}
