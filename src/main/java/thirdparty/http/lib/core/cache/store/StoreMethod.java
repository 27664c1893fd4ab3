/*
 * Defines how cached responses are wrapped, looked up, stored and removed, keyed by a request's
 * url together with its params; each implementation picks the entry type T.
 */
package thirdparty.http.lib.core.cache.store;

import org.json.JSONObject;

import thirdparty.http.lib.params.IParams;

/**
 * 缓存的存取方式, 以url和参数为key
 */
public interface StoreMethod<T extends RespCache>
{
    /**
     * 把响应包装成缓存条目, response为null时可返回null
     */
    T getRespCache(JSONObject response);

    /**
     * 没有缓存时返回null
     */
    T get(String url, IParams params);

    void add(String url, IParams params, T entity);

    void remove(String url, IParams params);
}
