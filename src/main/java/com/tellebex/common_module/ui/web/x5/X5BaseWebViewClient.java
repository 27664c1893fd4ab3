package com.tellebex.common_module.ui.web.x5;

import com.tellebex.common_module.ui.web.interceptor.Interceptor;
import com.tellebex.common_module.ui.web.interceptor.RealSchemeInterceptorChain;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * Runs each link a page opens through the scheme interceptors; a link none of them takes is loaded
 * by the web view.
 */
public class X5BaseWebViewClient extends WebViewClient {
    private final Interceptor[] interceptors;

    public X5BaseWebViewClient(Interceptor... interceptors) {
        this.interceptors = interceptors;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // A new chain from index 0 for each link; true means an interceptor took it and the web
        // view loads nothing.
        return new RealSchemeInterceptorChain(interceptors, 0).shouldOverrideUrlLoading(url);
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);
    }
}
