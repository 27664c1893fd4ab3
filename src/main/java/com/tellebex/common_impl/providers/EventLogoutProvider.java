/*
 * Answers a logout URI by wiping the stored login data and posting a logged-out LoginEvent. The
 * URI's contents are never read.
 */
package com.tellebex.common_impl.providers;

import android.content.Context;
import android.net.Uri;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tellebex.common_service.events.LoginEvent;
import com.tellebex.common_service.providers.ICommonEventProvider;
import com.tellebex.common_service.providers.ILoginDataProvider;
import com.tellebex.common_service.utils.RouteServiceManager;

import org.greenrobot.eventbus.EventBus;

/**
 * 退出登录: what the server's expired-login codes route to; forgets the login as the app's own logout
 * does.
 */
@Route(path = "/event_logout/jump")
public class EventLogoutProvider implements ICommonEventProvider {

    @Override
    public void init(Context context) {
    }

    @Override
    public void onReceiveUri(Uri uri) {
        // The store is looked up by route on each call. If none is registered, nothing is cleared,
        // but the event is still posted.
        ILoginDataProvider loginDataProvider = RouteServiceManager.provide("/p_login/user_data");
        if (loginDataProvider != null) {
            loginDataProvider.clear();
        }
        // The false argument marks this as a logout, and the event is sent whether or not a store
        // was found.
        EventBus.getDefault().post(new LoginEvent(false));
    }
}
