/*
 * Contract for a request API: where to send (base URL and path), how to send (client and method),
 * an optional cache adapter, and request to launch the call with params and a callback.
 */
package thirdparty.http.lib.core;

import okhttp3.OkHttpClient;

import thirdparty.http.lib.callback.IResponse;
import thirdparty.http.lib.core.cache.CacheAdapter;
import thirdparty.http.lib.core.type.ReqType;
import thirdparty.http.lib.params.IParams;

/**
 * Api接口定义
 */
public interface ApiInterface
{
    String baseUrl();

    OkHttpClient httpClient();

    ReqType reqType();

    /**
     * 发起请求
     *
     * @return 请求id, 与回调中的id一致
     */
    int request(IParams params, IResponse response);

    String apiName();

    /**
     * null表示不使用缓存
     */
    CacheAdapter getCacheAdapter();
}
