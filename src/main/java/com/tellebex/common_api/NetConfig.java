/*
 * Holds the process-wide network type and builds the HTTP configuration once. initConfig records
 * the type and builds an OkHttp client with 30-second timeouts. It then registers request options
 * that serve both as the defaults and for BaseLiveApi. Every request receives fixed platform
 * headers plus the current token from the net-data provider, and any result with either of two
 * codes triggers the logout route.
 */
package com.tellebex.common_api;

import com.tencent.mmkv.MMKV;
import com.tellebex.common_api.live_api.BaseLiveApi;
import com.tellebex.common_api.live_api.BaseLiveBuilder;
import com.tellebex.common_api.result.ImplResult;
import com.tellebex.common_service.providers.INetDataProvider;
import com.tellebex.common_service.utils.RouteHandle;
import com.tellebex.common_service.utils.RouteServiceManager;

import java.net.Proxy;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import thirdparty.http.lib.core.configuration.NetConfiguration;
import thirdparty.http.lib.core.configuration.NetOptions;
import thirdparty.http.lib.core.util.ILog;

import tellebex.common.api_client_lib.data.Params;

public class NetConfig {

    // 0: dev, 1: online, 2: debug
    private static int netType = 1;

    public static void changeNetType(int type) {
        // The persisted copy is only written here; getNetType returns the in-memory field, which
        // starts at 1 until a call to this method changes it.
        MMKV.defaultMMKV().putInt("netType", type);
        netType = type;
    }

    public static int getNetType() {
        return netType;
    }

    /**
     * Makes initConfig take effect only on its first call; later calls return at once, even if
     * they pass a different type or proxy choice.
     */
    private static boolean isInited = false;

    public static void initConfig(ILog.Logger logger,
                                  int type,
                                  boolean noProxy) {
        if (isInited) {
            return;
        }
        isInited = true;
        // Set first, so that anything built below that consults getNetType already sees the new
        // type.
        changeNetType(type);
        OkHttpClient.Builder okHttpBuilder = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS);
        // Body-level logging is added for every type except online (1).
        if (type != 1) {
            okHttpBuilder.addNetworkInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY));
        }
        // With noProxy set, the client ignores any system proxy and connects directly.
        OkHttpClient okHttpClient = noProxy ? okHttpBuilder.proxy(Proxy.NO_PROXY).build() : okHttpBuilder.build();
        NetOptions defaultOptions = createLiveOptions(okHttpClient);

        new NetConfiguration.Builder()
                .setLogger(logger)
                .setResultBuilder(ImplResult::new)
                .setGlobalResultIntercept(result -> {
                    if (result.code() == 400002 || result.code() == 400003) {
                        RouteHandle.handle("/event_logout/jump");
                    }
                    return false;
                })
                .setDefaultOptions(defaultOptions)
                .setNetOptions(BaseLiveApi.class, defaultOptions)
                .build();
    }

    private static NetOptions createLiveOptions(OkHttpClient okHttpClient) {
        // The base URL is read once, when the options are built, so a later changeNetType does not
        // change these options.
        return new NetOptions()
                .setOkHttpClient(okHttpClient)
                .setBaseUrl(new BaseLiveApi().baseUrl())
                .setRequestBuilderFilter((builder, httpParams) -> {
                    builder.addHeader("Accept", "*/*");//接收任意类型
                    builder.addHeader("Content-Encoding", "UTF-8");//编码
                    builder.addHeader("X_platform", "android");//平台类型
                    builder.addHeader("Platform", "1");//平台

                    INetDataProvider netDataProvider = RouteServiceManager.provide("/p_common/net_data");
                    // When the provider is missing or the token is null, an Authorization header
                    // is still sent, with an empty value.
                    if (null != netDataProvider && null != netDataProvider.getToken()) {
                        builder.addHeader("Authorization", netDataProvider.getToken());
                    } else {
                        builder.addHeader("Authorization", "");
                    }
                })
                .setParamFilter(params -> BaseLiveBuilder.build((Params) params));
    }
}
