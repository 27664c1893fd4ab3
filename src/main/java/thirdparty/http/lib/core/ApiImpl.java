/*
 * Base class for APIs declared by annotation. The subclass's @Post or @Get gives the path and the
 * method, and the per-class NetOptions from NetConfiguration give the base URL, client, parameter
 * filter and request builder filter. request joins the base URL and path, runs the params through
 * the filter and hands everything to RequestHandle's GET or POST entry. The cache adapter is null
 * unless a subclass overrides it.
 */
package thirdparty.http.lib.core;

import okhttp3.OkHttpClient;

import thirdparty.http.lib.callback.IResponse;
import thirdparty.http.lib.core.annotation.Get;
import thirdparty.http.lib.core.annotation.Post;
import thirdparty.http.lib.core.cache.CacheAdapter;
import thirdparty.http.lib.core.configuration.NetConfiguration;
import thirdparty.http.lib.core.configuration.NetOptions;
import thirdparty.http.lib.core.type.ReqType;
import thirdparty.http.lib.core.util.RequestBuilderFilter;
import thirdparty.http.lib.core.util.RequestHandle;
import thirdparty.http.lib.core.util.StringUtils;
import thirdparty.http.lib.params.IParams;

/**
 * 注解方式的Api实现, 子类用@Get或@Post声明接口路径
 */
public class ApiImpl implements ApiInterface
{

    public ApiImpl()
    {
    }

    /**
     * 每次调用时查找配置, 因为实例可能在配置完成之前创建
     */
    protected NetOptions getOptions()
    {
        // Looked up again on every call, so each accessor in one request reads NetConfiguration
        // anew.
        return NetConfiguration.getNetOptions(getClass());
    }

    @Override
    public String baseUrl()
    {
        return getOptions().getBaseUrl();
    }

    @Override
    public OkHttpClient httpClient()
    {
        return getOptions().getOkHttpClient();
    }

    /**
     * 有@Post注解为POST, 否则为GET
     */
    @Override
    public ReqType reqType()
    {
        // Only @Post is checked. A class with @Get, or with neither annotation, is sent as GET.
        return getClass().isAnnotationPresent(Post.class) ? ReqType.POST : ReqType.GET;
    }

    /**
     * 参数加密处理
     *
     * @param params
     * @return
     */
    public IParams encryptParams(IParams params)
    {
        NetOptions options = getOptions();
        // With no filter configured, the params go out unchanged.
        return options.getParamFilter() != null ? options.getParamFilter().encryptParams(params) : params;
    }

    public RequestBuilderFilter requestBuilderFilter()
    {
        return getOptions().getRequestBuilderFilter();
    }

    @Override
    public int request(IParams params, IResponse response)
    {
        String url = StringUtils.mergeUrl(baseUrl(), apiName());
        if (reqType() == ReqType.POST)
        {
            return RequestHandle.postURL(httpClient(), url, encryptParams(params),
                    requestBuilderFilter(), getCacheAdapter(), response);
        }
        return RequestHandle.getURL(httpClient(), url, encryptParams(params),
                requestBuilderFilter(), getCacheAdapter(), response);
    }

    /**
     * 接口路径, 取自@Post或@Get注解, 都没有时为空
     */
    @Override
    public String apiName()
    {
        // @Post is read first, so it wins when both annotations are present, matching reqType.
        Post post = getClass().getAnnotation(Post.class);
        if (post != null)
        {
            return post.value();
        }
        Get get = getClass().getAnnotation(Get.class);
        return get != null ? get.value() : "";
    }

    @Override
    public CacheAdapter getCacheAdapter()
    {
        // null turns off cache reads and writes in CacheHandle. A subclass returns an adapter to
        // enable caching.
        return null;
    }
}
