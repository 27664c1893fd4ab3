/*
 * Supplies request data for the network layer. The token comes from the login data provider looked
 * up by route, and the channel comes from the APK's Walle channel. The registration id is read
 * from the public MMKV store. init must store a context before getChannel is called.
 */
package com.tellebex.common_impl.providers;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.meituan.android.walle.WalleChannelReader;
import com.tellebex.common_impl.utils.SpUtils;
import com.tellebex.common_service.providers.ILoginDataProvider;
import com.tellebex.common_service.providers.INetDataProvider;
import com.tellebex.common_service.utils.RouteServiceManager;

@Route(path = "/p_common/net_data")
public class ImplNetDataProvider implements INetDataProvider {
    private Context context;

    @Override
    public void init(Context context) {
        this.context = context;
    }

    @Override
    public String getToken() {
        ILoginDataProvider provide = RouteServiceManager.provide("/p_login/user_data");
        if (provide != null) {
            return provide.getToken();
        }
        // Without a login provider, the token is an empty string rather than null.
        return "";
    }

    @Override
    public String getChannel() {
        // zk is returned when the APK carries no channel.
        return WalleChannelReader.getChannel(context, "zk");
    }

    @Override
    public String getRegistrationId() {
        return SpUtils.getPublicMMKV().getString("registrationId", "");
    }
}
