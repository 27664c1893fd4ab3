/*
 * Static helpers that configure and dispose a platform WebView. setWebSetting turns on JavaScript,
 * DOM storage, databases, file and content access, zoom and wide-viewport layout, and turns off
 * password and form saving. It blocks mixed content, picks a cache mode from network availability,
 * and tags the user agent with an app-specific suffix. clearWebSetting detaches the listeners,
 * removes the view from its parent and destroys it, so the view must not be used afterwards.
 */
package com.tellebex.common_module.ui.web.x0;

import android.content.Context;
import android.os.Build;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.tencent.mmkv.MMKV;
import com.tellebex.common_module.utils.AppUtils;

import tellebex.common.util_lib.device.NetWorkUtil;

public class X0WebSettingUtils {

    public static void setWebSetting(Context context, WebView webView) {
        if (webView == null || context == null){
            return;
        }
        WebSettings webSetting = webView.getSettings();
        //设置是否启用了 DOM 存储API. 默认false
        webSetting.setDomStorageEnabled(true);
        webSetting.setJavaScriptEnabled(true);
        //允许 JS 自动打开新窗口
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        webSetting.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        //设置此属性,页面过大时会自适应屏幕
        webSetting.setUseWideViewPort(true);
        //缩放至屏幕的大小
        webSetting.setLoadWithOverviewMode(true);
        //启用定位
        webSetting.setGeolocationEnabled(true);
        //设置是否允许WebView使用File协议
        webSetting.setAllowFileAccess(true);
        //是否不从网络上加载图片
        webSetting.setBlockNetworkImage(false);
        webSetting.setSupportZoom(true);
        webSetting.setAllowContentAccess(true);
        //是否开启文件访问缓存
        webSetting.setAppCacheEnabled(true);
        //设置 WebView 是否保存密码
        webSetting.setSavePassword(false);
        webSetting.setSaveFormData(false);
        webSetting.setDatabaseEnabled(true);
        // setMixedContentMode only exists from API 21, so older devices keep the platform default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //设置 WebView 是否支持在安全的来源加载不安全的内容
            webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        //缓存
        if (NetWorkUtil.isNetworkAvailable(context)){
            // Online pages load normally. Offline, LOAD_CACHE_ELSE_NETWORK serves cached copies
            // even if they are expired.
            webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);
        }else {
            webSetting.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        String mUserAgent = webSetting.getUserAgentString();
        // The suffix carries a fixed marker, ",test" when the MMKV int "netType" is anything but 1
        // (absent counts as 1), and the app version name. For example, netType 1 and version 2.3
        // give " zkua/1.0 (ym,android,V2.3) ".
        String appendCode = " " + "zkua"
                + "/1.0 (ym,android"
                + (MMKV.defaultMMKV().getInt("netType", 1) == 1 ? "" : ",test")
                + ",V"
                + AppUtils.getAppVersionName(context)
                + ") ";
        // When the marker is already present, everything from its first occurrence onward is
        // replaced by the new suffix. Calling this again on the same view therefore updates the
        // tag instead of stacking copies.
        if (mUserAgent.contains("zkua")){
            // 去掉已追加的部分再重新追加
            mUserAgent = mUserAgent.substring(0, mUserAgent.indexOf("zkua"))
                    + appendCode;
            webSetting.setUserAgentString(mUserAgent);
        }else {
            webSetting.setUserAgentString(mUserAgent + appendCode);
        }
    }

    public static void clearWebSetting(WebView webView){
        if (webView != null){
            // WebView.getWebChromeClient only exists from API 26, so below that the progress
            // client is not cleared here.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (webView.getWebChromeClient() instanceof X0ProgressWebChromeClient)
                    ((X0ProgressWebChromeClient)webView.getWebChromeClient()).clear();
            }
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
            webView.setDownloadListener(null);
            webView.clearHistory();
            // The view is detached from its parent before destroy().
            if (webView.getParent() instanceof ViewGroup){
                ((ViewGroup)webView.getParent()).removeView(webView);
            }
            webView.destroy();
        }
    }
}
