/*
 * Fills a request's common fields: it looks up the network-data provider through the route
 * service, then marks the body as JSON and puts the client type and channel. The Params passed in
 * is filled and returned, or a new one when null.
 */
package com.tellebex.common_api.live_api;

import android.util.Log;

import com.tellebex.common_service.providers.INetDataProvider;
import com.tellebex.common_service.utils.RouteServiceManager;

import tellebex.common.api_client_lib.data.Params;

public class BaseLiveBuilder {

    public static Params build(Params params) {

        if (params == null) {
            params = new Params();
        }

        INetDataProvider provider = RouteServiceManager.provide("/p_common/net_data");
        // With no provider registered, the params come back without the JSON content type or
        // common fields; the failure is only logged, not thrown.
        if (provider == null) {
            Log.e("ParamsBuilder", "cant find INetDataProvider!!!!");
            return params;
        }

        Log.d("ParamsBuilder", "registrationId " + provider.getRegistrationId());

        params.setContentType(Params.JSON);

        //必要的参数
        params.put("appClient", "android");//客户端 android or ios
        params.put("channel", provider.getChannel());
        return params;
    }
}
