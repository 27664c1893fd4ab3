/*
 * Sends GET requests for one path, using the base URL, OkHttp client, parameter filter and
 * request-builder filter from the NetOptions registered for GetApi. request joins the base URL and
 * path with StringUtils.mergeUrl and runs the params through encryptParams. It then hands
 * everything to RequestHandle.getURL and returns that call id. getCacheAdapter returns null, so no
 * cache adapter is passed on.
 */
package thirdparty.http.lib.core;

import okhttp3.OkHttpClient;

import thirdparty.http.lib.callback.IResponse;
import thirdparty.http.lib.core.cache.CacheAdapter;
import thirdparty.http.lib.core.configuration.NetConfiguration;
import thirdparty.http.lib.core.configuration.NetOptions;
import thirdparty.http.lib.core.type.ReqType;
import thirdparty.http.lib.core.util.RequestBuilderFilter;
import thirdparty.http.lib.core.util.RequestHandle;
import thirdparty.http.lib.core.util.StringUtils;
import thirdparty.http.lib.params.IParams;

/**
 * Get请求封装类
 */
public class GetApi implements ApiInterface
{

    /**
     * 请求接口路径
     */
    private String path;
    private NetOptions options;

    public GetApi(String path)
    {
        this.path = path;
        // Options are looked up by GetApi.class rather than getClass(), so a subclass still reads
        // the options registered for GetApi.
        options = NetConfiguration.getNetOptions(GetApi.class);
    }

    public void setPath(String path)
    {
        this.path = path;
    }

    @Override
    public String baseUrl()
    {
        return options.getBaseUrl();
    }

    @Override
    public OkHttpClient httpClient()
    {
        return options.getOkHttpClient();
    }

    /**
     * 请求类型
     *
     * @return
     */
    @Override
    public ReqType reqType()
    {
        return ReqType.GET;
    }

    /**
     * 参数加密处理
     *
     * @param params
     * @return
     */
    public IParams encryptParams(IParams params)
    {
        // With no parameter filter configured, the params object is passed on unchanged.
        return options.getParamFilter() != null ? options.getParamFilter().encryptParams(params) : params;
    }

    public RequestBuilderFilter requestBuilderFilter()
    {
        return options.getRequestBuilderFilter();
    }

    @Override
    public int request(IParams params, IResponse response)
    {
        // encryptParams runs before getURL, so the query string and any cache check see the
        // filtered params.
        return RequestHandle.getURL(httpClient(), StringUtils.mergeUrl(baseUrl(), path),
                encryptParams(params), requestBuilderFilter(), getCacheAdapter(), response);
    }

    @Override
    public String apiName()
    {
        return "";
    }

    @Override
    public CacheAdapter getCacheAdapter()
    {
        return null;
    }
}
