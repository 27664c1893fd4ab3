/*
 * Hook that adjusts an OkHttp request builder, such as adding headers, using the request's params.
 */
package thirdparty.http.lib.core.util;

import okhttp3.Request;

import thirdparty.http.lib.params.IParams;

/**
 * 请求构建过滤, 在url和body设置之后调用, 用于添加header等
 */
public interface RequestBuilderFilter
{
    void filter(Request.Builder builder, IParams params);
}
