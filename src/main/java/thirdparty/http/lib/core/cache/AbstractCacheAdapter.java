/*
 * A partial CacheAdapter that leaves the store to subclasses and accepts every network response
 * for writing. Override writeEnable to filter what is stored.
 */
package thirdparty.http.lib.core.cache;

import org.json.JSONObject;

import thirdparty.http.lib.core.cache.store.RespCache;
import thirdparty.http.lib.core.cache.store.StoreMethod;

/**
 * 缓存适配基类, 默认所有响应都写入缓存
 */
public abstract class AbstractCacheAdapter<T extends RespCache> implements CacheAdapter
{
    @Override
    public abstract StoreMethod<T> getStoreMethod();

    @Override
    public boolean writeEnable(JSONObject response)
    {
        return true;
    }
}
