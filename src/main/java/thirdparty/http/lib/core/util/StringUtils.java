/*
 * Joins a base URL and a path so that exactly one slash separates them. Null or the text "null"
 * counts as empty, and an absolute http or https path is returned unchanged.
 */
package thirdparty.http.lib.core.util;

/**
 * 功能: 字符串及链接拼接工具
 */

public class StringUtils
{
    private static final String SPL = "/";

    public static String avoidNull(String param)
    {
        // The comparison ignores case, so "NULL" also becomes "".
        if (param == null || "null".equalsIgnoreCase(param))
        {
            return "";
        }
        return param;
    }

    public static String mergeUrl(String baseUrl, String specUrl)
    {
        baseUrl = avoidNull(baseUrl);
        specUrl = avoidNull(specUrl);
        if (specUrl.startsWith("http://") || specUrl.startsWith("https://"))
        {
            return specUrl;
        }
        //没有http开头的链接。不允许baseUrl和specUrl的同时/出现
        else if (baseUrl.endsWith(SPL) && specUrl.startsWith(SPL))
        {
            //去除重叠的那根SPL
            return baseUrl + specUrl.substring(1);
        }
        //允许一根/部署的
        else if (baseUrl.endsWith(SPL) || specUrl.startsWith(SPL))
        {
            return baseUrl + specUrl;
        }
        else
        {
            //同时没有，补上一根SPL
            return baseUrl + SPL + specUrl;
        }
    }
}
