/*
 * FrameLayout that inflates an X0WebView and a ProgressBar, applies X0WebSettingUtils settings,
 * then installs an X0ProgressWebChromeClient bound to that bar. setWebChromeClient swaps the
 * client. It first clears the current progress client, and keeps a reference to the new one only
 * when it is also a progress client, so clear() can release it later. clear() destroys the web
 * view and nulls every field, so the layout is unusable afterwards.
 */
package com.tellebex.common_module.ui.web.x0;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.tellebex.common_module.R;

/** 普通的 WebView 布局 */
public class X0ProgressWebViewLayout extends FrameLayout {
    private X0WebView webView;
    private ProgressBar progressBar;
    private X0ProgressWebChromeClient progressWebChromeClient;

    public X0ProgressWebViewLayout(Context context) {
        this(context, null);
    }

    public X0ProgressWebViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
    }

    public X0ProgressWebViewLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
    }

    private void initAttrs(Context context, AttributeSet attributeSet) {
        // Children are attached to this layout, so the lookups below find them. A missing id
        // leaves the field null, and the later steps then skip their work.
        LayoutInflater.from(context).inflate(R.layout.lb_cm_layout_common_x0_webview, this, true);

        webView = findViewById(R.id.webView);
        progressBar = findViewById(R.id.webview_progress);

        // Settings are applied before the chrome client is installed.
        doCommonSetting();
        addProgressChromeClient();
    }

    private void addProgressChromeClient() {
        if (webView != null){
            progressWebChromeClient = new X0ProgressWebChromeClient(progressBar);
            webView.setWebChromeClient(progressWebChromeClient);
        }
    }

    /**
     * Passing a client that is not an X0ProgressWebChromeClient leaves progressWebChromeClient
     * null, so the bar stops updating and clear() has nothing extra to release.
     */
    public void setWebChromeClient(WebChromeClient webChromeClient){
        if (progressWebChromeClient != null) {
            progressWebChromeClient.clear();
            progressWebChromeClient = null;
        }
        if (webView != null) {
            if (webChromeClient instanceof X0ProgressWebChromeClient){
                progressWebChromeClient = (X0ProgressWebChromeClient) webChromeClient;
            }
            webView.setWebChromeClient(webChromeClient);
        }
    }

    public X0WebView getWebView() {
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
        X0WebSettingUtils.setWebSetting(getContext(), webView);
    }

    /**
     * clearWebSetting already clears an installed progress client on API 26 and up. The explicit
     * clear covers lower versions, and calling clear() twice on the client does nothing further.
     */
    public void clear(){
        X0WebSettingUtils.clearWebSetting(webView);
        if (progressWebChromeClient != null) {
            progressWebChromeClient.clear();
        }
        progressWebChromeClient = null;
        progressBar = null;
        webView = null;
    }

}
