package thirdparty.http.lib.params;

import okhttp3.Request;

/**
 * 请求参数
 */
public interface IParams
{
    /**
     * Reads a single form value by key without building the request.
     */
    Object getFormValue(String key);

    /**
     * get方式的参数串, key=value&key=value, 不含"?"
     */
    String buildGetUrl();

    /**
     * post方式的Request.Builder, 已包含method和body, 不含url
     */
    Request.Builder buildPostBody();
}
