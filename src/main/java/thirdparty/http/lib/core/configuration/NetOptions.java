/*
 * Groups the settings one set of Api classes gets from NetConfiguration: an OkHttp client, a base
 * url, a request builder filter and a param filter. Every setter returns this so calls chain.
 * Every getter returns null for an unset item, so callers need their own fallback.
 */
package thirdparty.http.lib.core.configuration;

import okhttp3.OkHttpClient;

import thirdparty.http.lib.core.util.RequestBuilderFilter;
import thirdparty.http.lib.params.IParams;

/**
 * 一组Api的网络配置, 未设置的项为null
 */
public class NetOptions
{
    private OkHttpClient okHttpClient;
    private String baseUrl;
    private RequestBuilderFilter requestBuilderFilter;
    private ParamFilter paramFilter;

    public NetOptions setOkHttpClient(OkHttpClient okHttpClient)
    {
        this.okHttpClient = okHttpClient;
        return this;
    }

    public NetOptions setBaseUrl(String baseUrl)
    {
        this.baseUrl = baseUrl;
        return this;
    }

    public NetOptions setRequestBuilderFilter(RequestBuilderFilter requestBuilderFilter)
    {
        this.requestBuilderFilter = requestBuilderFilter;
        return this;
    }

    public NetOptions setParamFilter(ParamFilter paramFilter)
    {
        this.paramFilter = paramFilter;
        return this;
    }

    public OkHttpClient getOkHttpClient()
    {
        return okHttpClient;
    }

    public String getBaseUrl()
    {
        return baseUrl;
    }

    public RequestBuilderFilter getRequestBuilderFilter()
    {
        return requestBuilderFilter;
    }

    public ParamFilter getParamFilter()
    {
        return paramFilter;
    }

    /**
     * 参数过滤, 用于添加公共参数或加密
     */
    public interface ParamFilter
    {
        /**
         * Returns the params to send in place of the given ones, which lets it add common fields
         * or encrypt them.
         */
        IParams encryptParams(IParams params);
    }
}
