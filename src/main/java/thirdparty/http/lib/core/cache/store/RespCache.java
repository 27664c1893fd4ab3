/*
 * One stored response: its JSON plus a validity flag that CacheHandle checks before using it.
 */
package thirdparty.http.lib.core.cache.store;

import org.json.JSONObject;

/**
 * 一条缓存的响应
 */
public interface RespCache
{
    JSONObject getJSONResponse();

    /**
     * false表示已过期或不可用
     */
    boolean isValid();
}
