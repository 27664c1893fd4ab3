/*
 * Runs a request through an ApiInterface that is either passed in directly or looked up from
 * ApiCache by class the first time execute needs it. The request's call id is returned, or -1 when
 * no instance could be obtained.
 */
package thirdparty.http.lib.core;

import thirdparty.http.lib.cache.ApiCache;
import thirdparty.http.lib.callback.IResponse;
import thirdparty.http.lib.params.IParams;

/**
 * Api默认执行器实现
 */
public class ApiExecuteImpl implements ApiExecute
{

    private Class<? extends ApiInterface> apiClass;

    private ApiInterface api;

    public ApiExecuteImpl(Class<? extends ApiInterface> apiClass)
    {
        this.apiClass = apiClass;
    }

    public ApiExecuteImpl(ApiInterface api)
    {
        this.api = api;
    }

    private void prepare()
    {
        // The lookup runs whenever api is still null, which for the class-based constructor means
        // the first execute; a found instance is kept for later calls.
        if (api == null)
        {
            //从缓存中拿Api实例
            api = ApiCache.getInstance().getApi(apiClass);
        }
    }

    @Override
    public int execute(IParams params, IResponse response)
    {
        prepare();
        if (api == null)
        {
            return -1;
        }
        return api.request(params, response);
    }
}
