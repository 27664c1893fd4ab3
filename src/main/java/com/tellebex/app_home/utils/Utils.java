/*
 * Helper for reading the title query parameter out of an http or https URL.
 */
package com.tellebex.app_home.utils;

import android.net.Uri;
import android.text.TextUtils;

import java.util.regex.Pattern;

public class Utils {
    private static Pattern NUMERIC_PATTERN = Pattern.compile("[0-9]*");

    /**
     * 从url中获取标题
     */
    public static String getTitleFromUrl(String url) {
        // Returns "" for empty or non-http input. Otherwise it returns getQueryParameter's value,
        // which is null when the parameter is absent; a URL ending in ?title=Abc gives Abc.
        String title = "";
        if (!TextUtils.isEmpty(url) && url.startsWith("http")) {
            try {
                Uri uri = Uri.parse(url);
                title = uri.getQueryParameter("title");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return title;
    }

}
