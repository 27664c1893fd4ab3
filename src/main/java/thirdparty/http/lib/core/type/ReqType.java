/*
 * HTTP method of a request: GetApi reports GET, PostApi reports POST.
 */
package thirdparty.http.lib.core.type;

/**
 * 请求类型
 */
public enum ReqType
{
    GET,
    POST
}
