/*
 * Binds a CacheAdapter to one request's url and params, which together key both reads and writes.
 * judgeCache answers from a valid stored entry through CallbackWrapper.onCacheResponse. writeCache
 * stores network JSON that the adapter accepts.
 */
package thirdparty.http.lib.core.cache;

import org.json.JSONObject;

import thirdparty.http.lib.callback.CallbackWrapper;
import thirdparty.http.lib.core.cache.store.RespCache;
import thirdparty.http.lib.core.cache.store.StoreMethod;
import thirdparty.http.lib.params.IParams;

/**
 * 一次请求的缓存读写, 以url和参数为key
 */
public class CacheHandle
{
    private CacheAdapter cacheAdapter;
    private String url;
    private IParams params;

    /**
     * @param cacheAdapter 为null时不使用缓存
     */
    public CacheHandle(CacheAdapter cacheAdapter, String url, IParams params)
    {
        this.cacheAdapter = cacheAdapter;
        this.url = url;
        this.params = params;
    }

    /**
     * 有可用缓存时直接回调缓存的响应
     *
     * @return true表示已由缓存响应, 不再请求网络
     */
    public boolean judgeCache(CallbackWrapper callback)
    {
        JSONObject json = readCache();
        if (json == null)
        {
            return false;
        }
        callback.onCacheResponse(json);
        return true;
    }

    private JSONObject readCache()
    {
        // A null adapter and a null store both mean no cache.
        StoreMethod<? extends RespCache> method = cacheAdapter == null ? null : cacheAdapter.getStoreMethod();
        if (method == null)
        {
            return null;
        }
        RespCache cache = method.get(url, params);
        // A missing, expired or unusable entry counts as a miss, so the network is used.
        return cache != null && cache.isValid() ? cache.getJSONResponse() : null;
    }

    /**
     * 网络响应写入缓存, 由adapter的writeEnable决定是否写入
     */
    public void writeCache(JSONObject response)
    {
        if (cacheAdapter == null || !cacheAdapter.writeEnable(response))
        {
            return;
        }
        write(cacheAdapter.getStoreMethod(), response);
    }

    /**
     * The type parameter ties the built entry to its own store, so add accepts it without a cast.
     */
    private <T extends RespCache> void write(StoreMethod<T> method, JSONObject response)
    {
        if (method == null)
        {
            return;
        }
        // A null entry from the store skips the write.
        T cache = method.getRespCache(response);
        if (cache != null)
        {
            method.add(url, params, cache);
        }
    }
}
