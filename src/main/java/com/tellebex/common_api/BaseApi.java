/*
 * Base for API definitions that chooses the base URL and the cache adapter from NetConfig's
 * current network type on every call, so subclasses only supply their three URLs.
 */
package com.tellebex.common_api;

import com.tellebex.common_api.mock.MockCacheAdapter;

import thirdparty.http.lib.core.ApiImpl;
import thirdparty.http.lib.core.cache.CacheAdapter;
import thirdparty.http.lib.core.util.RequestBuilderFilter;

public abstract class BaseApi extends ApiImpl {

    public abstract String debugBaseUrl();

    public abstract String devBaseUrl();

    public abstract String onlineBaseUrl();

    @Override
    public String baseUrl() {
        // Any value other than 0 or 2, including online's 1, falls back to the online URL.
        switch (NetConfig.getNetType()) {
            case 0: // dev
                return devBaseUrl();
            case 2: // debug
                return debugBaseUrl();
            default:
                return onlineBaseUrl();
        }
    }

    @Override
    public RequestBuilderFilter requestBuilderFilter() {
        return super.requestBuilderFilter();
    }

    /**
     * Outside online, a new MockCacheAdapter is created on each call.
     */
    @Override
    public CacheAdapter getCacheAdapter() {
        // 非线上环境(1)使用 MockCacheAdapter
        return NetConfig.getNetType() != 1 ? new MockCacheAdapter()
                : super.getCacheAdapter();
    }
}
