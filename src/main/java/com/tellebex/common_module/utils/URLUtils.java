/*
 * Encodes or decodes a URL or a data-image string, and force-decodes strings that look
 * percent-encoded; null input becomes "".
 */
package com.tellebex.common_module.utils;

import java.net.URLDecoder;
import java.net.URLEncoder;

public class URLUtils {

    public static String decode(String url) {
        if (url == null) {
            return "";
        }
        // URLEncoder.encode("://") is "%3A%2F%2F", and it counts as a scheme only within the first
        // 15 characters; e.g. "https%3A%2F%2Fa.com" matches at 5 and is decoded.
        int schemeIndex = url.indexOf(URLEncoder.encode("://"));
        if (schemeIndex >= 0 && schemeIndex < 15) {
            // 如果是URI
            return URLDecoder.decode(url);
        } else if (url.contains(URLEncoder.encode("data:image/"))) {
            // 如果是Base64String
            return URLDecoder.decode(url);
        }
        return url;
    }

    public static String encode(String url) {
        if (url == null) {
            return "";
        }
        int schemeIndex = url.indexOf("://");
        // The raw "://" must start before index 15, so text with the separator further in is
        // returned unchanged unless it holds "data:image/".
        if (schemeIndex >= 0 && schemeIndex < 15) {
            // 如果是URI
            return URLEncoder.encode(url);
        } else if (url.contains("data:image/")) {
            // 如果是Base64String
            return URLEncoder.encode(url);
        }
        return url;
    }

    public static String decodeForce(String encode) {
        if (encode == null) {
            return "";
        }
        // Decodes when there is an encoded "/" or at least three '%' signs; text whose '%' signs are
        // not escapes is returned as it is.
        if (encode.contains("%2F") || StringUtils.containsCharCount(encode, '%') >= 3) {
            try {
                // E.g. "a%2Fb" becomes "a/b".
                return URLDecoder.decode(encode);
            } catch (IllegalArgumentException e) {
                return encode;
            }
        }
        return encode;
    }
}
