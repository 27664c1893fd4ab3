package thirdparty.http.lib.core.cache;

import org.json.JSONObject;

import thirdparty.http.lib.core.cache.store.RespCache;
import thirdparty.http.lib.core.cache.store.StoreMethod;

/**
 * 请求缓存适配
 */
public interface CacheAdapter
{
    /**
     * null表示不读写缓存
     */
    StoreMethod<? extends RespCache> getStoreMethod();

    /**
     * 网络返回的响应是否写入缓存
     */
    boolean writeEnable(JSONObject response);
}
