/*
 * Simple format checks for URLs and mobile numbers, plus a helper that strips the query string
 * from an address.
 */
package com.tellebex.common_module.utils;

import tellebex.common.util_lib.java.TextUtil;

public class CheckUtils {

    /**
     * 检测是否是url
     * @param url
     * @return
     */
    public static boolean checkUrl(String url) {
        if (TextUtil.isEmpty(url)) {
            return false;
        }
        // Decoding first lets an encoded address such as "https%3A%2F%2F..." pass.
        url = URLUtils.decode(url);
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return true;
        }
        return false;
    }

    /**
     * 检测是否是手机号码
     * @param phone
     * @return
     */
    public static boolean checkMobile(String phone) {
        if (TextUtil.isEmpty(phone)) {
            return false;
        }
        // Only the length is compared: "+86" plus 11 characters makes 14.
        if (phone.startsWith("+86")) {
            return phone.length() == 14;
        } else {
            return phone.length() == 11;
        }
    }

    /**
     * 检测地址
     * @param url
     * @return
     */
    public static String checkVideoUrl(String url) {
        // Cuts at the first '?', e.g. "a.mp4?t=1" gives "a.mp4"; a '?' at index 0 leaves the URL
        // whole.
        if (url != null && url.indexOf("?") > 0) {
            return url.substring(0, url.indexOf("?"));
        }
        return url;
    }
}
