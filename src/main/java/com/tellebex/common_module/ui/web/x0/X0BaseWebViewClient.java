package com.tellebex.common_module.ui.web.x0;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.tellebex.common_module.ui.web.interceptor.Interceptor;
import com.tellebex.common_module.ui.web.interceptor.RealSchemeInterceptorChain;

/**
 * Runs each link a page opens through the scheme interceptors; a link none of them takes is loaded
 * by the web view.
 */
public class X0BaseWebViewClient extends WebViewClient {
    private final Interceptor[] interceptors;

    public X0BaseWebViewClient(Interceptor... interceptors) {
        this.interceptors = interceptors;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // A new chain from index 0 for each link; true means an interceptor took it and the web
        // view loads nothing.
        return new RealSchemeInterceptorChain(interceptors, 0).shouldOverrideUrlLoading(url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // The overload used from API 24; it passes the URL on so both overloads run the same
        // chain.
        return shouldOverrideUrlLoading(view, request.getUrl().toString());
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);
    }
}
