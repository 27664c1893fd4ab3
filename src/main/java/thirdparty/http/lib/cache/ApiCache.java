/*
 * Holds one lazily created instance per ApiInterface class in a single process-wide cache. Each
 * instance is built by reflection through the class's no-argument constructor.
 */
package thirdparty.http.lib.cache;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import thirdparty.http.lib.core.ApiInterface;
import thirdparty.http.lib.core.util.ILog;

/**
 * Api实例缓存, 每个Api类只创建一个实例
 */
public class ApiCache
{
    private static final ApiCache INSTANCE = new ApiCache();

    /**
     * Keyed by the concrete class, so two different classes never share an instance.
     */
    private Map<Class<? extends ApiInterface>, ApiInterface> apis = new ConcurrentHashMap<>();

    private ApiCache()
    {
    }

    /**
     * 返回全局唯一的缓存
     */
    public static ApiCache getInstance()
    {
        return INSTANCE;
    }

    /**
     * 用无参构造创建实例并缓存, 无法创建时返回null
     */
    public ApiInterface getApi(Class<? extends ApiInterface> apiClass)
    {
        if (apiClass == null)
        {
            return null;
        }
        ApiInterface api = apis.get(apiClass);
        if (api == null)
        {
            try
            {
                // A missing, inaccessible or throwing constructor is logged and null is returned.
                // Nothing is cached in that case, so a later call tries again.
                api = apiClass.getDeclaredConstructor().newInstance();
                apis.put(apiClass, api);
            }
            catch (Exception e)
            {
                ILog.httpLog("cannot create api " + apiClass.getName() + ": " + e);
            }
        }
        return api;
    }
}
