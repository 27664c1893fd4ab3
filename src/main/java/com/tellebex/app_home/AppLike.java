/*
 * Registers a routed provider for this module whose lifecycle hooks do nothing; getAppLike returns
 * the same instance, so the object serves as its own app-like interface.
 */
package com.tellebex.app_home;

import android.app.Application;
import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tellebex.common_service.like.AppLikeInterface;
import com.tellebex.common_service.providers.IAppLikeProvider;

@Route(path = "/app_like_app_home/self")
public class AppLike implements IAppLikeProvider, AppLikeInterface {

    @Override
    public void onCreate(Application application) {

    }

    @Override
    public void init(Context context) {

    }

    @Override
    public AppLikeInterface getAppLike() {
        return this;
    }
}
