/*
 * Cache adapter for TimeRespCache entries that returns the StoreMethod passed to its constructor;
 * storing and looking up entries is left to that StoreMethod and the AbstractCacheAdapter base.
 */
package tellebex.common.api_client_lib.cache;

import thirdparty.http.lib.core.cache.AbstractCacheAdapter;
import thirdparty.http.lib.core.cache.store.StoreMethod;

public class TimeCacheAdapter extends AbstractCacheAdapter<TimeRespCache> {

    private StoreMethod<TimeRespCache> storeMethod;


    public TimeCacheAdapter(StoreMethod<TimeRespCache> method) {
        storeMethod = method;
    }


    @Override
    public StoreMethod<TimeRespCache> getStoreMethod() {
        return storeMethod;
    }
}
