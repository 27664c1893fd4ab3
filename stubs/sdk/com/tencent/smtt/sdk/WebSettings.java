// Stand-in for Tencent X5's com.tencent.smtt.sdk.WebSettings.
// Every call goes to the android.webkit.WebSettings of the system WebView behind
// com.tencent.smtt.sdk.WebView. Only the members the app calls.
package com.tencent.smtt.sdk;

import android.os.Build;

public class WebSettings {

    public static final int LOAD_DEFAULT = android.webkit.WebSettings.LOAD_DEFAULT;
    public static final int LOAD_CACHE_ELSE_NETWORK = android.webkit.WebSettings.LOAD_CACHE_ELSE_NETWORK;

    /** Mapped by name onto android.webkit.WebSettings.RenderPriority. */
    public enum RenderPriority {
        /**
         * The only constant here, unlike X5, which also has NORMAL and LOW; setRenderPriority
         * looks it up by name, and the system enum has a HIGH, so that lookup does not throw.
         */
        HIGH
    }

    /** Mapped by name onto android.webkit.WebSettings.LayoutAlgorithm. */
    public enum LayoutAlgorithm {
        /**
         * The only constant here, unlike X5, which also has NORMAL and SINGLE_COLUMN; the system
         * LayoutAlgorithm has a constant of the same name, so the lookup by name in
         * setLayoutAlgorithm does not throw.
         */
        NARROW_COLUMNS
    }

    private final android.webkit.WebSettings settings;

    WebSettings(android.webkit.WebSettings settings) {
        this.settings = settings;
    }

    public void setDomStorageEnabled(boolean flag) {
        settings.setDomStorageEnabled(flag);
    }

    public void setJavaScriptEnabled(boolean flag) {
        settings.setJavaScriptEnabled(flag);
    }

    public void setJavaScriptCanOpenWindowsAutomatically(boolean flag) {
        settings.setJavaScriptCanOpenWindowsAutomatically(flag);
    }

    @SuppressWarnings("deprecation")
    public void setRenderPriority(RenderPriority priority) {
        settings.setRenderPriority(android.webkit.WebSettings.RenderPriority.valueOf(priority.name()));
    }

    public void setLayoutAlgorithm(LayoutAlgorithm algorithm) {
        settings.setLayoutAlgorithm(android.webkit.WebSettings.LayoutAlgorithm.valueOf(algorithm.name()));
    }

    public void setUseWideViewPort(boolean flag) {
        settings.setUseWideViewPort(flag);
    }

    public void setLoadWithOverviewMode(boolean flag) {
        settings.setLoadWithOverviewMode(flag);
    }

    public void setGeolocationEnabled(boolean flag) {
        settings.setGeolocationEnabled(flag);
    }

    public void setAllowFileAccess(boolean flag) {
        settings.setAllowFileAccess(flag);
    }

    public void setBlockNetworkImage(boolean flag) {
        settings.setBlockNetworkImage(flag);
    }

    public void setSupportZoom(boolean flag) {
        settings.setSupportZoom(flag);
    }

    public void setAllowContentAccess(boolean flag) {
        settings.setAllowContentAccess(flag);
    }

    /** The system WebView dropped the application cache in API 33; from there on this does nothing. */
    @SuppressWarnings("deprecation")
    public void setAppCacheEnabled(boolean flag) {
        if (Build.VERSION.SDK_INT < 33) {
            settings.setAppCacheEnabled(flag);
        }
    }

    @SuppressWarnings("deprecation")
    public void setSavePassword(boolean flag) {
        settings.setSavePassword(flag);
    }

    @SuppressWarnings("deprecation")
    public void setSaveFormData(boolean flag) {
        settings.setSaveFormData(flag);
    }

    public void setDatabaseEnabled(boolean flag) {
        settings.setDatabaseEnabled(flag);
    }

    public void setCacheMode(int mode) {
        settings.setCacheMode(mode);
    }

    public String getUserAgentString() {
        return settings.getUserAgentString();
    }

    public void setUserAgentString(String ua) {
        settings.setUserAgentString(ua);
    }
}
