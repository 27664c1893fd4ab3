/*
 * LinearLayout holding an X5WebView and a ProgressBar from an inflated layout. After inflation it
 * applies X5WebSettingUtils settings and installs an X5ProgressWebChromeClient bound to the bar.
 * setWebChromeClient clears any current progress client before installing the new one, and
 * remembers the new client only if it is itself a progress client. clear() hands the web view to
 * X5WebSettingUtils for destruction and nulls all fields, ending the layout's use.
 */
package com.tellebex.common_module.ui.web.x5;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tellebex.common_module.R;

/** X5内核 WebView 布局 */
public class X5ProgressWebViewLayout extends LinearLayout {

    private X5WebView webView;
    private ProgressBar progressBar;
    private X5ProgressWebChromeClient progressWebChromeClient;

    public X5ProgressWebViewLayout(Context context) {
        this(context, null);
    }

    public X5ProgressWebViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
    }

    public X5ProgressWebViewLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
    }

    private void initAttrs(Context context, AttributeSet attributeSet) {
        // Inflated children join this layout, so the two lookups resolve. A missing id leaves a
        // null field, and doCommonSetting and addProgressChromeClient then do nothing.
        LayoutInflater.from(context).inflate(R.layout.lb_cm_layout_common_x5_webview, this, true);


        webView = findViewById(R.id.webView);
        progressBar = findViewById(R.id.webview_progress);

        // Settings go first, then the progress client.
        doCommonSetting();
        addProgressChromeClient();
    }

    private void addProgressChromeClient() {
        if (webView != null){
            progressWebChromeClient = new X5ProgressWebChromeClient(progressBar);
            webView.setWebChromeClient(progressWebChromeClient);
        }
    }

    /**
     * With any other client type, progressWebChromeClient stays null and the bar is no longer
     * driven.
     */
    public void setWebChromeClient(WebChromeClient webChromeClient){
        if (progressWebChromeClient != null) {
            progressWebChromeClient.clear();
            progressWebChromeClient = null;
        }
        if (webView != null) {
            if (webChromeClient instanceof X5ProgressWebChromeClient){
                progressWebChromeClient = (X5ProgressWebChromeClient) webChromeClient;
            }
            webView.setWebChromeClient(webChromeClient);
        }
    }

    public X5WebView getWebView() {
        return webView;
    }

    public ProgressBar getProgressBar() {
        return progressBar;
    }

    private void doCommonSetting(){
        if (null == webView){
            return;
        }
        // 初始化 WebView 设置
        X5WebSettingUtils.setWebSetting(getContext(), webView);
    }

    /**
     * The chrome client is cleared here as well as inside clearWebSetting, which only does so on
     * API 26 and up. A repeated clear on the client has no further effect.
     */
    public void clear(){
        X5WebSettingUtils.clearWebSetting(webView);
        if (progressWebChromeClient != null) {
            progressWebChromeClient.clear();
        }
        progressWebChromeClient = null;
        progressBar = null;
        webView = null;
    }

}
